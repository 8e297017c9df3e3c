// Stand-in for AndEngine's Background (the engine isn't served by any registry): a plain colour background; draws nothing.
package org.andengine.entity.scene.background;

public class Background {

    public Background(float pRed, float pGreen, float pBlue) {
    }
}
