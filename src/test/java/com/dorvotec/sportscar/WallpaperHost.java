/*
 * Builds the live wallpaper service with Robolectric and plays the host's part on its engine in
 * the system's order: create, surface created, a 1080 x 1920 surface, visible, then one second of
 * main-looper time so work posted during setup has run. Static helpers write the wallpaper's
 * preferences file, post sticky battery broadcasts and read private fields by reflection.
 */
package com.dorvotec.sportscar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.SmoothCamera;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the wallpaper host's part, as the wallpaper picker does, and reads the state that the engine
 * stand-in keeps but draws nowhere.
 */
class WallpaperHost {

	final LiveWallpaperService service;
	final WallpaperService.Engine engine;

	WallpaperHost() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// Tests derive their numbers from this size; for example, the camera centre 540,960 is
		// half of 1080 x 1920.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		frames(1000);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE);
	}

	static void battery(int level, int temperature, int plugged) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra("level", level);
		intent.putExtra("temperature", temperature);
		intent.putExtra("plugged", plugged);
		// The broadcast is sticky, so a receiver registered later still gets the last value;
		// idling delivers it to receivers already registered.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
		ShadowLooper.shadowMainLooper().idle();
	}

	void frames(long milliseconds) {
		ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
	}

	SmoothCamera camera() {
		return (SmoothCamera) field(service, "mCamera");
	}

	List<?> children(Object entity) {
		return (List<?>) field(entity, "mChildren");
	}

	/**
	 * Walks from the runtime class up to Object, so a field declared in any superclass is found,
	 * with the most derived declaration winning. A name found nowhere throws an AssertionError.
	 */
	static Object field(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// looks in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError(name);
	}

	static float number(Object object, String name) {
		// Widening any Number to float lets int tile indexes and float rotations be compared the
		// same way.
		return ((Number) field(object, name)).floatValue();
	}
}
