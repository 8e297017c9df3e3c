// Stand-in base for AndEngine's particle initializers (the engine isn't served by any registry): keeps the constructor's values, in order.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public abstract class BaseValuesParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    private final float[] mValues;

    protected BaseValuesParticleInitializer(float... pValues) {
        mValues = pValues.clone();
    }

    public float getValue(int pIndex) {
        return mValues[pIndex];
    }
}
