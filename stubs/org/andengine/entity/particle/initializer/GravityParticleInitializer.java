package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's GravityParticleInitializer: only a field type in the project, so empty. */
public class GravityParticleInitializer {
}
