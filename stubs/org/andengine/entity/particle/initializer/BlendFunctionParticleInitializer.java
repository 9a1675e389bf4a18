package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in for AndEngine's BlendFunctionParticleInitializer: sets each new particle's blend function. */
public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	protected final int mBlendFunctionSource;
	protected final int mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setBlendFunction(mBlendFunctionSource, mBlendFunctionDestination);
	}
}
