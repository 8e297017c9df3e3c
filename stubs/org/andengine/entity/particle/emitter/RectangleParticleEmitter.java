// Stand-in for AndEngine's RectangleParticleEmitter (the engine isn't served by any registry): accepts the spawn rectangle; spawns nothing.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {

    public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
    }
}
