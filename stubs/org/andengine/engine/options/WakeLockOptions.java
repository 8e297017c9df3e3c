// Stand-in for AndEngine's WakeLockOptions (the engine isn't served by any registry).
package org.andengine.engine.options;

public enum WakeLockOptions {
    SCREEN_ON
}
