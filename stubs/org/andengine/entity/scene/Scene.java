// Stand-in for AndEngine's Scene (the engine isn't served by any registry): the root entity, with a background and its enabled flag.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

public class Scene extends Entity {

    private Background mBackground;
    private boolean mBackgroundEnabled = true;

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public Background getBackground() {
        return mBackground;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    public boolean isBackgroundEnabled() {
        return mBackgroundEnabled;
    }
}
