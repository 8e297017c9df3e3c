// Stand-in for AndEngine's GravityParticleInitializer (the engine isn't served by any registry): an acceleration of earth gravity downwards (values 0, 0, g, g); sets nothing.
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

import org.andengine.entity.IEntity;

public class GravityParticleInitializer<T extends IEntity> extends AccelerationParticleInitializer<T> {

    public GravityParticleInitializer() {
        super(0, 0, SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH);
    }
}
