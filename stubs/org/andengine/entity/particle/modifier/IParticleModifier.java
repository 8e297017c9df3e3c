// Stand-in for AndEngine's IParticleModifier (the engine isn't served by any registry): changes a particle over its life; here it changes nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public interface IParticleModifier<T extends IEntity> {
}
