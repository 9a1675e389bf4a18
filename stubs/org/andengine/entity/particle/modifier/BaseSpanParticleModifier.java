package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in part of AndEngine's span particle modifiers: a value linear over ages [fromTime, toTime]; untouched before, end value after. */
public abstract class BaseSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
	protected final float mFromTime;
	protected final float mToTime;
	protected final float mFromValue;
	protected final float mToValue;

	protected BaseSpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		// The age is 0 at spawn, so a span that starts later sets nothing here, whereas
		// AndEngine's modifier sets the start value at spawn.
		onUpdateParticle(pParticle);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float age = pParticle.getLifeTime();
		if (age >= mToTime) {
			onSetValue(pParticle.getEntity(), mToValue);
		} else if (age >= mFromTime) {
			onSetValue(pParticle.getEntity(), mFromValue + (mToValue - mFromValue) * (age - mFromTime) / (mToTime - mFromTime));
		}
	}
}
