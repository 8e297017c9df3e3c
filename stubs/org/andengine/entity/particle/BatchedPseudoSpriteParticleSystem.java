// Stand-in for AndEngine's BatchedPseudoSpriteParticleSystem (the engine isn't served by any registry): keeps its rates, cap and initializers; spawns and draws nothing.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedPseudoSpriteParticleSystem extends Entity {

    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final List<IParticleInitializer<?>> mParticleInitializers = new ArrayList<IParticleInitializer<?>>();

    /**
     * Ignores the emitter, texture region and buffer manager, which AndEngine keeps to spawn and
     * draw particles.
     */
    public BatchedPseudoSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum,
            float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
    }

    public float getRateMinimum() {
        return mRateMinimum;
    }

    public float getRateMaximum() {
        return mRateMaximum;
    }

    public int getParticlesMaximum() {
        return mParticlesMaximum;
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
    }

    public void addParticleInitializer(IParticleInitializer<?> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void removeParticleInitializer(IParticleInitializer<?> pParticleInitializer) {
        mParticleInitializers.remove(pParticleInitializer);
    }

    public List<IParticleInitializer<?>> getParticleInitializers() {
        return Collections.unmodifiableList(mParticleInitializers);
    }

    /**
     * Drops the modifier, whereas AndEngine keeps it and applies it to each particle on update.
     */
    public void addParticleModifier(IParticleModifier<?> pParticleModifier) {
    }
}
