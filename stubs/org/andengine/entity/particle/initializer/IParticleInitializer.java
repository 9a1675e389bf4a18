package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Stand-in for AndEngine's IParticleInitializer: run once on each particle as it spawns. */
public interface IParticleInitializer<T extends Entity> {
	void onInitializeParticle(Particle<T> pParticle);
}
