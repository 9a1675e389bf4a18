package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;

/** Stand-in for AndEngine's Particle: an entity, its physics, its age (mLifeTime) and expiry age (mExpireTime, <0 never). */
public class Particle<T extends Entity> {
	protected final T mEntity;
	protected final PhysicsHandler mPhysicsHandler;
	protected float mLifeTime;
	protected float mExpireTime = -1;

	Particle(T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime > mExpireTime;
	}

	/**
	 * Unlike AndEngine's particle, this stub never updates the entity itself, only its age and its
	 * physics.
	 */
	void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}
