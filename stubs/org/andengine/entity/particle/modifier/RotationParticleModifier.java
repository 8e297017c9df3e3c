// Stand-in for AndEngine's RotationParticleModifier (the engine isn't served by any registry): accepts the time span and rotation span; changes nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class RotationParticleModifier<T extends IEntity> extends BaseValuesParticleModifier<T> {

    public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
        super(pFromTime, pToTime, pFromRotation, pToRotation);
    }
}
