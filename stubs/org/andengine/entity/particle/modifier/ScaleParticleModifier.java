package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in for AndEngine's ScaleParticleModifier: scale linear over ages [fromTime, toTime]; untouched before, end value after. */
public class ScaleParticleModifier<T extends Entity> implements IParticleModifier<T> {
	protected final float mFromTime;
	protected final float mToTime;
	protected final float mFromScale;
	protected final float mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		onUpdateParticle(pParticle);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float age = pParticle.getLifeTime();
		if (age >= mToTime) {
			pParticle.getEntity().setScale(mToScale);
		} else if (age >= mFromTime) {
			pParticle.getEntity().setScale(mFromScale + (mToScale - mFromScale) * (age - mFromTime) / (mToTime - mFromTime));
		}
	}
}
