// Stand-in for AndEngine's TextureManager (the engine isn't served by any registry): empty, since nothing reaches the GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
