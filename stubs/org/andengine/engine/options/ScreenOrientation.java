// Stand-in for AndEngine's ScreenOrientation (the engine isn't served by any registry).
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_SENSOR,
    PORTRAIT_SENSOR
}
