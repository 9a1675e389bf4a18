package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Stand-in for AndEngine's EngineOptions: what the engine is built from (the camera) and the render options. */
public class EngineOptions {
	protected final SmoothCamera mCamera;
	protected final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * Fullscreen, orientation and resolution policy are ignored; AndEngine keeps them.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, SmoothCamera pCamera) {
		mCamera = pCamera;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	/** Stand-in for AndEngine's RenderOptions: keeps the dithering flag. */
	public static class RenderOptions {
		protected boolean mDithering;

		public void setDithering(boolean pDithering) {
			mDithering = pDithering;
		}
	}
}
