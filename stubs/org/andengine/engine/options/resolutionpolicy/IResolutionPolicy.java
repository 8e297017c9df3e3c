// Stand-in for AndEngine's IResolutionPolicy (the engine isn't served by any registry): a marker, since nothing is laid out.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
