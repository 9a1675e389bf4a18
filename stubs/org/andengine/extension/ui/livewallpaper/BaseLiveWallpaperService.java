package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's BaseLiveWallpaperService: builds the engine in onCreate; its wallpaper engine
 * creates resources, scene and population on the first surface, forwards surface changes and touches,
 * and while visible updates the engine every 1000/30 ms on the main looper.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	/**
	 * 1000 / 30 is 33 in integer division, so there are about 30.3 updates a second, run on the
	 * main looper. AndEngine's wallpaper drives its engine from a GL render thread and draws each
	 * frame, while nothing is drawn here.
	 */
	private static final long FRAME_INTERVAL_MILLISECONDS = 1000 / 30;

	protected LimitedFPSEngine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
	private final GLState mGLState = new GLState();
	private boolean mGameCreated;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new LimitedFPSEngine(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public LimitedFPSEngine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mShaderProgramManager;
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pSceneTouchEvent) {
	}

	/** Resources, then (once they are finished) the scene, which becomes the engine's, then its population. */
	private void createGame() {
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(pScene -> {
						mEngine.setScene(pScene);
						try {
							onPopulateScene(pScene, () -> { });
						} catch (Exception e) {
							throw loud(e);
						}
					});
				} catch (Exception e) {
					throw loud(e);
				}
			});
		} catch (Exception e) {
			throw loud(e);
		}
	}

	private static RuntimeException loud(Exception pException) {
		return (pException instanceof RuntimeException) ? (RuntimeException) pException : new RuntimeException(pException);
	}

	private class WallpaperEngine extends Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mRunning;
		private long mLastFrameTime;
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				float secondsElapsed = (now - mLastFrameTime) / 1000f;
				mLastFrameTime = now;
				mEngine.onUpdate(secondsElapsed);
				if (mRunning) {
					mHandler.postDelayed(this, FRAME_INTERVAL_MILLISECONDS);
				}
			}
		};

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!mGameCreated) {
				mGameCreated = true;
				createGame();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			// The GLState handed over here has no GL context behind it, since this stub never
			// creates one.
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible && !mRunning) {
				mRunning = true;
				mLastFrameTime = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, FRAME_INTERVAL_MILLISECONDS);
			} else if (!pVisible) {
				stopFrames();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			_onTouch(pEvent);
		}

		@Override
		public void onDestroy() {
			stopFrames();
			super.onDestroy();
		}

		private void stopFrames() {
			mRunning = false;
			mHandler.removeCallbacks(mFrame);
		}
	}
}
