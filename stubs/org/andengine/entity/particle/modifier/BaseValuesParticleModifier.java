// Stand-in base for AndEngine's particle modifiers (the engine isn't served by any registry): accepts from-time, to-time, from-value and to-value; changes nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public abstract class BaseValuesParticleModifier<T extends IEntity> implements IParticleModifier<T> {

    protected BaseValuesParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
    }
}
