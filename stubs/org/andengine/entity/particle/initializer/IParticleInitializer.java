// Stand-in for AndEngine's IParticleInitializer (the engine isn't served by any registry): sets up a new particle; here it only carries values.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
