// Stand-in for AndEngine's RenderOptions (the engine isn't served by any registry): accepts the dithering flag; dithers nothing.
package org.andengine.engine.options;

public class RenderOptions {

    public RenderOptions setDithering(boolean pDithering) {
        return this;
    }
}
