package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in for AndEngine's AlphaParticleModifier: alpha linear over ages [fromTime, toTime]; untouched before, end value after. */
public class AlphaParticleModifier<T extends Entity> implements IParticleModifier<T> {
	protected final float mFromTime;
	protected final float mToTime;
	protected final float mFromAlpha;
	protected final float mToAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		onUpdateParticle(pParticle);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float age = pParticle.getLifeTime();
		if (age >= mToTime) {
			pParticle.getEntity().setAlpha(mToAlpha);
		} else if (age >= mFromTime) {
			pParticle.getEntity().setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * (age - mFromTime) / (mToTime - mFromTime));
		}
	}
}
