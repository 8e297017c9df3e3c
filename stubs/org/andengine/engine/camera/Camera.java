// Stand-in for AndEngine's Camera (the engine isn't served by any registry): accepts the visible rectangle; shows nothing.
package org.andengine.engine.camera;

public class Camera {

    public Camera(float pX, float pY, float pWidth, float pHeight) {
    }
}
