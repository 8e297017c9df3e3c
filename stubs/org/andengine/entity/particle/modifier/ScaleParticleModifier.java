// Stand-in for AndEngine's ScaleParticleModifier (the engine isn't served by any registry): accepts the time span and scale span; changes nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends BaseValuesParticleModifier<T> {

    public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
        super(pFromTime, pToTime, pFromScale, pToScale);
    }
}
