package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's IParticleModifier: run on each particle as it spawns and on every update. */
public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
	void onUpdateParticle(Particle<T> pParticle);
}
