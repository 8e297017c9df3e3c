// Stand-in for AndEngine's Scene (the engine isn't served by any registry): the root entity, with a background.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

public class Scene extends Entity {

    private Background mBackground;

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public Background getBackground() {
        return mBackground;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
    }
}
