package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's ExpireParticleInitializer (in this package, as imported): sets each particle's lifetime. */
public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	protected final float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setExpireTime(mLifeTime);
	}
}
