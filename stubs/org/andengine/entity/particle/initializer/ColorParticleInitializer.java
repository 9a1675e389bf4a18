package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in for AndEngine's ColorParticleInitializer: sets each new particle's colour. */
public class ColorParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	protected final float mRed;
	protected final float mGreen;
	protected final float mBlue;

	public ColorParticleInitializer(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setColor(mRed, mGreen, mBlue);
	}
}
