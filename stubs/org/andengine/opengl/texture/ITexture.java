// Stand-in for AndEngine's ITexture (the engine isn't served by any registry): a texture's size; loading uploads nothing.
package org.andengine.opengl.texture;

public interface ITexture {

    void load();

    int getWidth();

    int getHeight();
}
