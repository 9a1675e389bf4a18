package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.orientation.IOrientationListener;
import org.andengine.input.sensor.orientation.OrientationData;

/**
 * Stand-in for AndEngine's LimitedFPSEngine: one update runs the queued runnables, the update handlers,
 * the camera, the scene and the camera's HUD. The wallpaper service calls it once per frame.
 */
public class LimitedFPSEngine {
	protected final SmoothCamera mCamera;
	protected Scene mScene;
	protected final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	protected final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();

	/**
	 * Takes no frame rate, unlike AndEngine's LimitedFPSEngine, whose constructor also takes a
	 * frames-per-second cap.
	 */
	public LimitedFPSEngine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** pRunnable runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * Runs on the caller's thread; AndEngine's engine updates itself from its own update thread.
	 */
	public void onUpdate(float pSecondsElapsed) {
		List<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** Hands pOrientationListener the heading (yaw, degrees) of each orientation sensor reading; false if there is no such sensor. */
	@SuppressWarnings("deprecation")
	public boolean enableOrientationSensor(Context pContext, IOrientationListener pOrientationListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		return sensor != null && sensorManager.registerListener(new SensorEventListener() {
			private float mYaw;

			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				mYaw = pEvent.values[0];
				pOrientationListener.onOrientationChanged(new OrientationData(mYaw));
			}

			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
				pOrientationListener.onOrientationAccuracyChanged(new OrientationData(mYaw));
			}
		}, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
}
