package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's SmoothCamera: keeps centre, size, rotation, bounds and HUD; each update
 * moves the centre toward the target at no more than the max velocities, then keeps it in bounds.
 */
public class SmoothCamera {
	protected float mCenterX;
	protected float mCenterY;
	protected float mTargetCenterX;
	protected float mTargetCenterY;
	protected float mWidth;
	protected float mHeight;
	protected final float mMaxVelocityX;
	protected final float mMaxVelocityY;
	protected float mRotation;
	protected boolean mBoundsEnabled;
	protected float mBoundsXMin;
	protected float mBoundsYMin;
	protected float mBoundsXMax;
	protected float mBoundsYMax;
	protected boolean mResizeOnSurfaceSizeChanged;
	protected HUD mHUD;

	/**
	 * pMaxZoomFactorChange is ignored; this stub has no zoom, unlike AndEngine's SmoothCamera.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = mTargetCenterX = pX + pWidth / 2;
		mCenterY = mTargetCenterY = pY + pHeight / 2;
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	/** Sets the target the centre moves to over the next updates. */
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	/** Jumps there at once (kept in bounds); the target follows. */
	public void setCenterDirect(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		ensureInBounds();
		mTargetCenterX = mCenterX;
		mTargetCenterY = mCenterY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/** If resizing is on, the view takes the surface's size (same centre). */
	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pSurfaceWidth;
			mHeight = pSurfaceHeight;
		}
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	/** Called by the engine once per update. */
	public void onUpdate(float pSecondsElapsed) {
		mCenterX = approach(mCenterX, mTargetCenterX, mMaxVelocityX * pSecondsElapsed);
		mCenterY = approach(mCenterY, mTargetCenterY, mMaxVelocityY * pSecondsElapsed);
		ensureInBounds();
	}

	private static float approach(float pValue, float pTarget, float pMaxStep) {
		float distance = pTarget - pValue;
		return (Math.abs(distance) <= pMaxStep) ? pTarget : pValue + Math.signum(distance) * pMaxStep;
	}

	private void ensureInBounds() {
		if (mBoundsEnabled) {
			mCenterX = keepInside(mCenterX, mBoundsXMin, mBoundsXMax, mWidth);
			mCenterY = keepInside(mCenterY, mBoundsYMin, mBoundsYMax, mHeight);
		}
	}

	/** Keeps a view of pSize around pCenter within [pMin, pMax]; centres on them if they are narrower. */
	private static float keepInside(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
