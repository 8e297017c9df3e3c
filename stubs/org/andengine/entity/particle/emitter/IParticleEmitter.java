// Stand-in for AndEngine's IParticleEmitter (the engine isn't served by any registry): where particles would spawn.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
