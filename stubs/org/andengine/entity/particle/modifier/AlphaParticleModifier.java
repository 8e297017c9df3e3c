// Stand-in for AndEngine's AlphaParticleModifier (the engine isn't served by any registry): accepts the time span and alpha span; changes nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends BaseValuesParticleModifier<T> {

    public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
        super(pFromTime, pToTime, pFromAlpha, pToAlpha);
    }
}
