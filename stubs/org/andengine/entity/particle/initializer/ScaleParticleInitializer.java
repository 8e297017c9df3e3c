// Stand-in for AndEngine's ScaleParticleInitializer (the engine isn't served by any registry): keeps min and max scale as values 0-1; sets nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ScaleParticleInitializer<T extends IEntity> extends BaseValuesParticleInitializer<T> {

    public ScaleParticleInitializer(float pMin, float pMax) {
        super(pMin, pMax);
    }
}
