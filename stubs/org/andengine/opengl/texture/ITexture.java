// Stand-in for AndEngine's ITexture (the engine isn't served by any registry): a texture's size and whether it was loaded.
package org.andengine.opengl.texture;

public interface ITexture {

    void load();

    boolean isLoadedToHardware();

    int getWidth();

    int getHeight();
}
