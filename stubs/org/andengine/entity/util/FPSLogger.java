package org.andengine.entity.util;

import java.util.Locale;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine's FPSLogger: counts frames and logs frames per second about once a second. */
public class FPSLogger implements IUpdateHandler {
	protected int mFrames;
	protected float mSecondsElapsed;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= 1) {
			Log.d("AndEngine", String.format(Locale.US, "FPS: %.2f", mFrames / mSecondsElapsed));
			reset();
		}
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
