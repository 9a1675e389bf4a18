package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's AnimatedSprite: while animating, steps its tile by elapsed time, wrapping. */
public class AnimatedSprite extends Sprite {
	protected final int mTileCount;
	protected int mCurrentTileIndex;
	protected boolean mAnimationRunning;
	protected long mFrameDuration;
	protected float mFrameProgress;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** One tile every pFrameDurationEach milliseconds, looping. */
	public void animate(long pFrameDurationEach) {
		if (pFrameDurationEach <= 0) {
			throw new IllegalArgumentException("pFrameDurationEach must be > 0: " + pFrameDurationEach);
		}
		mFrameDuration = pFrameDurationEach;
		// The count carries on from the current tile, whereas AndEngine's animate(long) starts
		// again at the first tile.
		mFrameProgress = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameProgress += pSecondsElapsed * 1000;
			int frames = (int) (mFrameProgress / mFrameDuration);
			mFrameProgress -= frames * mFrameDuration;
			mCurrentTileIndex = (mCurrentTileIndex + frames) % mTileCount;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
