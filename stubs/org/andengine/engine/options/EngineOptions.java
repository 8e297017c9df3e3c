// Stand-in for AndEngine's EngineOptions (the engine isn't served by any registry): keeps the render options; orientation, camera and wake lock affect nothing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {

    private final RenderOptions mRenderOptions = new RenderOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            IResolutionPolicy pResolutionPolicy, Camera pCamera) {
    }

    public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
        return this;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }
}
