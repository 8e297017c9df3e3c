// Stand-in for AndEngine's RotationParticleInitializer (the engine isn't served by any registry): keeps min and max rotation as values 0-1; sets nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> extends BaseValuesParticleInitializer<T> {

    public RotationParticleInitializer(float pMin, float pMax) {
        super(pMin, pMax);
    }
}
