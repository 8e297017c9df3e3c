// Stand-in for AndEngine's ITextureRegion (the engine isn't served by any registry): the size of a rectangle on a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

    float getWidth();

    float getHeight();
}
