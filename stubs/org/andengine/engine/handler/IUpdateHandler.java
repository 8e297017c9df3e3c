// Stand-in for AndEngine's IUpdateHandler (the engine isn't served by any registry): a marker for objects registered with the engine; nothing calls them.
package org.andengine.engine.handler;

public interface IUpdateHandler {
}
