package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's BatchedSpriteParticleSystem: each update ages, moves, modifies and expires
 * its particles, then spawns new ones at the emitter's point at the rate, up to the maximum alive.
 */
public class BatchedSpriteParticleSystem extends Entity {
	protected final PointParticleEmitter mParticleEmitter;
	protected final float mRateMinimum;
	protected final float mRateMaximum;
	protected final int mParticlesMaximum;
	protected final ITextureRegion mTextureRegion;
	protected final VertexBufferObjectManager mVertexBufferObjectManager;
	protected final List<Particle<UncoloredSprite>> mParticles = new ArrayList<>();
	protected final List<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<>();
	protected final List<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<>();
	protected float mParticlesDue;

	public BatchedSpriteParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (Iterator<Particle<UncoloredSprite>> it = mParticles.iterator(); it.hasNext();) {
			Particle<UncoloredSprite> particle = it.next();
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				it.remove();
			}
		}
		mParticlesDue += (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum)) * pSecondsElapsed;
		int due = (int) mParticlesDue;
		// Every whole particle that is due is taken off here, even those the maximum stops from
		// spawning, whereas AndEngine's system subtracts only the ones it spawns. For example,
		// with 2.4 due and room for 1, this spawns 1 and keeps 0.4.
		mParticlesDue -= due;
		for (int i = Math.min(due, mParticlesMaximum - mParticles.size()); i > 0; i--) {
			spawnParticle();
		}
	}

	/**
	 * A new particle and sprite are made each time, whereas AndEngine's system reuses expired
	 * ones. Nothing here draws them, while AndEngine draws them all in one batch.
	 */
	private void spawnParticle() {
		float[] position = new float[2];
		mParticleEmitter.getPositionOffset(position);
		Particle<UncoloredSprite> particle = new Particle<>(new UncoloredSprite(position[0], position[1], mTextureRegion.getWidth(),
				mTextureRegion.getHeight(), mTextureRegion, mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
