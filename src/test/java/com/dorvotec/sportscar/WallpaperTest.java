/*
 * Runs the wallpaper the way the picker and the system drive it and checks the resulting state:
 * the default scene, battery and time in the needles and digit sprites, drag panning and the
 * shader wave, live settings changes, a landscape surface change, firework particles and the
 * orientation sensor. Tests read the wallpaper's fields directly and, where there is no accessor,
 * through WallpaperHost's reflection helpers, advancing main-looper time so posted frames and
 * updates run. The static helpers here are shared with WallpaperRulesTest.
 */
package com.dorvotec.sportscar;

import static com.dorvotec.sportscar.WallpaperHost.field;
import static com.dorvotec.sportscar.WallpaperHost.number;
import static com.dorvotec.sportscar.WallpaperHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.List;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The wallpaper, started and driven as the wallpaper picker and Android drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Names the asset drawn at position 0,0 of the region's texture, which tells a test which file
	 * the texture was loaded from.
	 */
	static String asset(Object region) {
		return ((org.andengine.opengl.texture.region.ITextureRegion) region).getTexture().getAssetAt(0, 0);
	}

	static void touch(WallpaperHost host, int action, float x) {
		// Events start at time 0 with y fixed at 500; the drag tests vary x only.
		host.engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 500, 0));
	}

	static boolean batteryReceiverRegistered() {
		return shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED));
	}

	@Test
	public void startsWithWavyBackgroundClockAndNoParticles() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		// The default background is 2400 wide on a 1080-wide surface, which gives the camera room
		// to pan, and it is drawn through the shared wave shader instance.
		assertEquals("building_9.jpg", s.spriteBuilding.getShownAsset());
		assertEquals(2400, s.spriteBuilding.getWidth(), 0);
		assertSame(ShaderWavedDeformSquare.getInstance(), field(s.spriteBuilding, "mShaderProgram"));
		assertTrue(host.children(field(s, "mScene")).contains(s.spriteBuilding));
		assertEquals("flare0.png", asset(s.region_firework));
		assertEquals("bottom2.png", s.spriteBottom.getShownAsset());
		assertEquals("clock.png", s.spriteClock.getShownAsset());
		assertTrue(host.children(s.mhud).contains(s.spriteClockGlass));
		// Particles are off by default, so no firework slot is filled.
		assertNull(s.fireworks[0]);
		assertEquals(540, host.camera().getCenterX(), 0);
		assertEquals(960, host.camera().getCenterY(), 0);
	}

	@Test
	public void batteryAndTimeReachNeedlesAndDigits() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		// Temperature 312 reaches the digits as 31, the value in tenths cut to whole degrees, and
		// plugged 1 reads as connected.
		WallpaperHost.battery(57, 312, 1);
		assertTrue(s.batteryInformation.isPowerConnected());
		boolean shown = false;
		// Up to five half-second rounds are allowed, because the second can change between the
		// wallpaper's update and the Calendar read; the loop stops once all four fields agree.
		// HOUR, not HOUR_OF_DAY, is compared, with AM/PM checked on its own sprite.
		for (int round = 0; round < 5 && !shown; round++) {
			host.frames(500);
			Calendar now = Calendar.getInstance();
			shown = shows(s.spriteHourInfo, now.get(Calendar.HOUR)) && shows(s.spriteMinuteInfo, now.get(Calendar.MINUTE))
					&& shows(s.spriteSecondInfo, now.get(Calendar.SECOND)) && shows(s.spriteAM_PMInfo, now.get(Calendar.AM_PM));
		}
		assertTrue(shown);
		assertTrue(shows(s.spriteBatteryInfo, 57));
		assertTrue(shows(s.spriteBatteryTempInfo, 31));
		assertFalse(host.children(s.mhud).contains(s.spriteBatteryInfo[2]));
		// Traced: 180 - 1.8 x 57 = 77.4 and 180 + 1.8 x 31 = 235.8 degrees, both inside the clamp
		// ranges.
		assertEquals(180 - 1.8f * 57, number(s.spriteBatteryCircle, "mRotation"), 0.001);
		assertEquals(180 + 1.8f * 31, number(s.spriteBatteryTemperatureCircle, "mRotation"), 0.001);
	}

	/** The digit sprites' tiles read the value, the first one padded to two digits (AM/PM: one). */
	static boolean shows(BatteryAnimation[] digits, int value) {
		// A single sprite shows the value unpadded, and more than one pads it to two digits; for
		// example, 7 becomes "07" and is checked as tiles 0 then 7. The comparison stops at the
		// shorter of the array and the text, so for values below 100 the three-sprite battery
		// array checks only its two digits and skips the percent slot.
		String text = String.format(digits.length == 1 ? "%d" : "%02d", value);
		for (int i = 0; i < digits.length && i < text.length(); i++) {
			if (number(digits[i], "mCurrentTileIndex") != text.charAt(i) - '0') {
				return false;
			}
		}
		return true;
	}

	@Test
	public void dragPansAQuarterScreenAndTheWaveFollows() {
		WallpaperHost host = new WallpaperHost();
		touch(host, MotionEvent.ACTION_DOWN, 800);
		touch(host, MotionEvent.ACTION_MOVE, 700);
		host.frames(5000);
		// Traced: the 100 px drag pans a quarter of 1080, which is 270, to reach 810. The shader
		// offset is (1080 - 810 / 2) / 2400 = 675 / 2400 = 0.28125.
		assertEquals(540 + 270, host.camera().getCenterX(), 0);
		assertEquals((1080 - 810 / 2f) / 2400, ShaderWavedDeformSquare.getInstance().offset, 0.0001);
	}

	@Test
	public void settingsChangesReachTheRunningWallpaper() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		Sprite background = s.spriteBuilding;
		prefs().edit().putString("forePref", "2").commit();
		// The same sprite object changes its shown file at once, without frames, so a held
		// reference stays valid.
		assertEquals("building_4.jpg", background.getShownAsset());

		prefs().edit().putString("ClockTypePref", "3").commit();
		// the HUD waits for the engine's update, so it never changes while the engine walks it
		assertEquals("bottom2.png", s.spriteBottom.getShownAsset());
		host.frames(100);
		assertEquals("bottom4.png", s.spriteBottom.getShownAsset());
		assertTrue(host.children(s.mhud).contains(s.spriteBottom));
		prefs().edit().putBoolean("clockOnOffPref", false).commit();
		host.frames(100);
		// Turning the clock off empties the HUD after a frame and unregisters the battery
		// receiver. Turning it on registers the receiver at once, while the sprites return only
		// after the next frames.
		assertTrue(host.children(s.mhud).isEmpty());
		assertFalse(batteryReceiverRegistered());
		prefs().edit().putBoolean("clockOnOffPref", true).commit();
		assertTrue(batteryReceiverRegistered());
		host.frames(100);
		assertTrue(host.children(s.mhud).contains(s.spriteClock));

		prefs().edit().putBoolean("partOnOffPref", true).commit();
		host.frames(100);
		// Enabling particles fills the firework slots and adds them to the scene. Changing the
		// type replaces the fireworks with new objects on the new texture, and disabling sets the
		// slots to null.
		assertTrue(host.children(field(s, "mScene")).contains(s.fireworks[2]));
		ParticleFirework first = s.fireworks[0];
		prefs().edit().putString("ParticlePref", "0").commit();
		host.frames(100);
		assertNotSame(first, s.fireworks[0]);
		assertEquals("particle.png", asset(field(s.fireworks[0], "mTextureRegion")));
		prefs().edit().putBoolean("partOnOffPref", false).commit();
		host.frames(100);
		assertNull(s.fireworks[0]);
		assertNull(s.fireworks[2]);
	}

	@Test
	public void surfaceChangeRebuildsAtTheNewSize() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		Sprite before = s.spriteBuilding;
		// A 1920 x 1080 surface rebuilds the background as a new sprite sized exactly to the
		// surface, unlike the 2400-wide portrait one. The bottom bar takes half the width, 960,
		// and the camera recentres at 960,540.
		host.engine.onSurfaceChanged(null, 0, 1920, 1080);
		host.frames(5000);
		assertNotSame(before, s.spriteBuilding);
		assertEquals(1920, s.spriteBuilding.getWidth(), 0);
		assertEquals(1080, s.spriteBuilding.getHeight(), 0);
		assertEquals(960, s.spriteBottom.getWidth(), 0);
		assertEquals(960, host.camera().getCenterX(), 0);
		assertEquals(540, host.camera().getCenterY(), 0);
	}

	@Test
	public void fireworksBurstColourScaleFadeAndExpire() {
		// Enabled before the host is built so the first firework exists from the start. After
		// three seconds, particles aged 0.4 or more have scale 2400 x 0.0011 = 2.64, those past
		// 0.75 have begun to fade, and all use additive blending with GL_ONE as destination. The
		// oldest particle is redder than the youngest.
		prefs().edit().putBoolean("partOnOffPref", true).commit();
		WallpaperHost host = new WallpaperHost();
		ParticleFirework firework = host.service.fireworks[0];
		host.frames(3000);
		List<?> particles = (List<?>) field(firework, "mParticles");
		assertTrue(particles.size() > 10 && particles.size() <= 100);
		Particle<?> youngest = (Particle<?>) particles.get(particles.size() - 1);
		Particle<?> oldest = (Particle<?>) particles.get(0);
		for (Object each : particles) {
			Particle<?> particle = (Particle<?>) each;
			float age = number(particle, "mLifeTime");
			assertTrue(age <= 1);
			if (age >= 0.4f) {
				assertEquals(2400 * 0.0011f, number(particle.getEntity(), "mScaleX"), 0.0001);
			}
			if (age > 0.75f) {
				assertTrue(number(particle.getEntity(), "mAlpha") < 1);
			}
			assertEquals(GLES20.GL_ONE, number(particle.getEntity(), "mBlendFunctionDestination"), 0);
		}
		assertTrue(number(oldest, "mLifeTime") > 0.75f);
		assertTrue(oldest.getEntity().getColor().getRed() > youngest.getEntity().getColor().getRed());
	}

	@Test
	public void turningTheDeviceRollsTheCamera() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The orientation sensor must exist before the host is built so the wallpaper can register
		// for it; an azimuth of 30 then rolls the camera to -30 degrees.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		WallpaperHost host = new WallpaperHost();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 30, 0, 0 }).build());
		assertEquals(-30, number(host.camera(), "mRotation"), 0);
	}
}
