// Stand-in for AndEngine's RatioResolutionPolicy (the engine isn't served by any registry): accepts the ratio and applies nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
