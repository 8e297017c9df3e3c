// Stand-in for AndEngine's AlphaParticleInitializer (the engine isn't served by any registry): keeps min and max alpha as values 0-1; sets nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> extends BaseValuesParticleInitializer<T> {

    public AlphaParticleInitializer(float pMin, float pMax) {
        super(pMin, pMax);
    }
}
