// Stand-in for AndEngine's RenderOptions (the engine isn't served by any registry): keeps the dithering flag.
package org.andengine.engine.options;

public class RenderOptions {

    private boolean mDithering;

    public RenderOptions setDithering(boolean pDithering) {
        mDithering = pDithering;
        return this;
    }

    public boolean isDithering() {
        return mDithering;
    }
}
