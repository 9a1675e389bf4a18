package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine's ScaleParticleModifier: scale linear over ages [fromTime, toTime]. */
public class ScaleParticleModifier<T extends Entity> extends BaseSpanParticleModifier<T> {

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(T pEntity, float pScale) {
		pEntity.setScale(pScale);
	}
}
