// Stand-in for AndEngine's FPSLogger (the engine isn't served by any registry): an update handler that logs nothing, since no frames are drawn.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
}
