// Stand-in for AndEngine's VertexBufferObjectManager (the engine isn't served by any registry): empty, since nothing reaches the GPU.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
