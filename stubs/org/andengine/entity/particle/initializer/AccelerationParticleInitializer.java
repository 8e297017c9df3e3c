// Stand-in for AndEngine's AccelerationParticleInitializer (the engine isn't served by any registry): keeps min X, max X, min Y, max Y acceleration as values 0-3; sets nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> extends BaseValuesParticleInitializer<T> {

    public AccelerationParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
        super(pMinX, pMaxX, pMinY, pMaxY);
    }
}
