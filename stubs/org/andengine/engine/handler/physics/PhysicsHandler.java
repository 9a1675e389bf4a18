package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine's PhysicsHandler: velocity += acceleration * dt, then position += velocity * dt. */
public class PhysicsHandler {
	protected final Entity mEntity;
	protected float mVelocityX;
	protected float mVelocityY;
	protected float mAccelerationX;
	protected float mAccelerationY;

	public PhysicsHandler(Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	/**
	 * Unlike AndEngine's handler, this one has no enabled flag and no angular velocity, so every
	 * update sets the entity's position.
	 */
	public void onUpdate(float pSecondsElapsed) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
