// Stand-in base for AndEngine's particle modifiers (the engine isn't served by any registry): keeps from-time, to-time, from-value and to-value as values 0-3.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public abstract class BaseValuesParticleModifier<T extends IEntity> implements IParticleModifier<T> {

    private final float[] mValues;

    protected BaseValuesParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
        mValues = new float[] { pFromTime, pToTime, pFromValue, pToValue };
    }

    public float getValue(int pIndex) {
        return mValues[pIndex];
    }

    public float[] getValues() {
        return mValues.clone();
    }
}
