package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's PointParticleEmitter: every particle starts at one point. */
public class PointParticleEmitter {
	protected final float mCenterX;
	protected final float mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/** Writes the spawn point into pOffset[0] (x) and pOffset[1] (y). */
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX;
		pOffset[1] = mCenterY;
	}
}
