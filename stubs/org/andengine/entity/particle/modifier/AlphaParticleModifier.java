package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine's AlphaParticleModifier: alpha linear over ages [fromTime, toTime]. */
public class AlphaParticleModifier<T extends Entity> extends BaseSpanParticleModifier<T> {

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(T pEntity, float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
