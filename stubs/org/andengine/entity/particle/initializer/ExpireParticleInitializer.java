// Stand-in for AndEngine's ExpireParticleInitializer (the engine isn't served by any registry): keeps min and max lifetime in seconds as values 0-1; expires nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> extends BaseValuesParticleInitializer<T> {

    public ExpireParticleInitializer(float pLifeTime) {
        this(pLifeTime, pLifeTime);
    }

    public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
        super(pMinLifeTime, pMaxLifeTime);
    }
}
