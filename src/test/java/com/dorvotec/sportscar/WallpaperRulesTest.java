/*
 * Pins the rules the running wallpaper depends on, each through a small setup: preference indexes
 * mapped to asset files, digit sprites that follow the battery level frame by frame, needles
 * clamped to fixed arcs, a battery receiver counted per registration, drags that pan the camera in
 * fixed steps, and a firework that moves its burst point. Most tests build a WallpaperHost, then
 * either post battery broadcasts and advance looper time or call the engine's update directly for
 * single frames. The receiver and firework tests build their objects alone.
 */
package com.dorvotec.sportscar;

import static com.dorvotec.sportscar.WallpaperHost.field;
import static com.dorvotec.sportscar.WallpaperHost.number;
import static com.dorvotec.sportscar.WallpaperHost.prefs;
import static com.dorvotec.sportscar.WallpaperTest.asset;
import static com.dorvotec.sportscar.WallpaperTest.shows;
import static com.dorvotec.sportscar.WallpaperTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import java.util.List;

import org.andengine.entity.particle.Particle;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules that the wallpaper's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

	@Test
	public void backgroundIndexSkipsBuildingThree() {
		// The index is not the file number: 1 gives building_2, but 2 gives building_4 and 55
		// gives building_57, so from 2 on the file is the index plus two. Each change applies
		// without advancing any frames.
		prefs().edit().putString("forePref", "2").commit();
		WallpaperHost host = new WallpaperHost();
		assertEquals("building_4.jpg", host.service.spriteBuilding.getShownAsset());
		prefs().edit().putString("forePref", "1").commit();
		assertEquals("building_2.jpg", host.service.spriteBuilding.getShownAsset());
		prefs().edit().putString("forePref", "55").commit();
		assertEquals("building_57.jpg", host.service.spriteBuilding.getShownAsset());
	}

	@Test
	public void particleAndClockTypesPickTheirFilesAtStart() {
		// Written before the host is built so the first load uses them: ParticlePref 1 gives
		// particle1.png and ClockTypePref 4 gives bottom5.png, one above the type.
		prefs().edit().putString("ParticlePref", "1").putString("ClockTypePref", "4").commit();
		WallpaperHost host = new WallpaperHost();
		assertEquals("particle1.png", asset(host.service.region_firework));
		assertEquals("bottom5.png", host.service.spriteBottom.getShownAsset());
	}

	@Test
	public void digitsPadStepOneTileAFrameAndDropThePercentSlot() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		// Level 7 reads as the tiles 0 and 7. The third battery sprite, the percent slot, is left
		// out of the HUD, while the second digit and the AM/PM sprite stay in it.
		WallpaperHost.battery(7, 300, 0);
		host.frames(1000);
		assertTrue(shows(s.spriteBatteryInfo, 7));
		List<?> hud = host.children(s.mhud);
		assertFalse(hud.contains(s.spriteBatteryInfo[2]));
		assertTrue(hud.contains(s.spriteBatteryInfo[1]) && hud.contains(s.spriteAM_PMInfo[0]));

		WallpaperHost.battery(8, 300, 0);
		// Each direct onUpdate is one engine frame, and the tile lags the level. After 8 arrives,
		// the first frame still shows 7 and the second shows 8. After 6 arrives, the tile stays at
		// 8 through nine frames and shows 6 on the tenth.
		s.getEngine().onUpdate(0.01f);
		assertEquals(7, number(s.spriteBatteryInfo[1], "mCurrentTileIndex"), 0);
		s.getEngine().onUpdate(0.01f);
		assertEquals(8, number(s.spriteBatteryInfo[1], "mCurrentTileIndex"), 0);
		WallpaperHost.battery(6, 300, 0);
		for (int frame = 0; frame < 9; frame++) {
			s.getEngine().onUpdate(0.01f);
		}
		assertEquals(8, number(s.spriteBatteryInfo[1], "mCurrentTileIndex"), 0);
		s.getEngine().onUpdate(0.01f);
		assertEquals(6, number(s.spriteBatteryInfo[1], "mCurrentTileIndex"), 0);
	}

	@Test
	public void needlesAreClamped() {
		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService s = host.service;
		// Needle angles traced: level 95 gives 180 - 1.8 x 95 = 9, clamped up to 20, and
		// temperature 0 tenths gives 180, clamped up to 200. Level 5 gives 171, clamped down to
		// 160, and 1000 tenths (100 degrees) gives 360, clamped down to 340.
		WallpaperHost.battery(95, 0, 0);
		host.frames(100);
		assertEquals(20, number(s.spriteBatteryCircle, "mRotation"), 0);
		assertEquals(200, number(s.spriteBatteryTemperatureCircle, "mRotation"), 0);
		WallpaperHost.battery(5, 1000, 0);
		host.frames(100);
		assertEquals(160, number(s.spriteBatteryCircle, "mRotation"), 0);
		assertEquals(340, number(s.spriteBatteryTemperatureCircle, "mRotation"), 0);
	}

	@Test
	public void batteryReceiverIsCountedAndTracksThePower() {
		Application app = RuntimeEnvironment.getApplication();
		Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
		BatteryInformation info = new BatteryInformation();
		// Registration is counted. Two registers leave one receiver and one unregister keeps it;
		// the count then climbs back to two, so the final pair of unregisters is needed to remove
		// it.
		info.registerBroadcastReceiver(app);
		info.registerBroadcastReceiver(app);
		assertEquals(1, shadowOf(app).getReceiversForIntent(changed).size());
		info.unregisterBroadcastReceiver();
		assertTrue(shadowOf(app).hasReceiverForIntent(changed));
		info.registerBroadcastReceiver(app);

		// A non-zero plugged value reads as connected and 0 as not connected; the power connected
		// and disconnected broadcasts flip the same flag on their own.
		WallpaperHost.battery(40, 250, 2);
		assertEquals(40, (int) info.getLastBatteryLevel());
		assertEquals(250, (int) info.getLastBatteryTemprature());
		assertTrue(info.isPowerConnected());
		WallpaperHost.battery(40, 250, 0);
		assertFalse(info.isPowerConnected());
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		ShadowLooper.shadowMainLooper().idle();
		assertTrue(info.isPowerConnected());
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		ShadowLooper.shadowMainLooper().idle();
		assertFalse(info.isPowerConnected());

		info.unregisterBroadcastReceiver();
		assertTrue(shadowOf(app).hasReceiverForIntent(changed));
		info.unregisterBroadcastReceiver();
		assertFalse(shadowOf(app).hasReceiverForIntent(changed));
	}

	@Test
	public void dragNeedsTheThresholdFollowsItsDirectionAndStaysOnTheBackground() {
		WallpaperHost host = new WallpaperHost();
		// The camera starts at 540 over a 2400-wide background on a 1080-wide screen. A 10 px move
		// does not pan. A 100 px move to the left pans right by 270, a quarter of the screen, and
		// a move back to the right returns to 540. Six more left moves would reach 540 + 6 x 270 =
		// 2160, but the centre stops at 2400 - 540 = 1860, half a screen from the right edge.
		touch(host, MotionEvent.ACTION_DOWN, 800);
		touch(host, MotionEvent.ACTION_MOVE, 790);
		// Five seconds lets the smooth camera reach its target before the centre is read.
		host.frames(5000);
		assertEquals(540, host.camera().getCenterX(), 0);
		touch(host, MotionEvent.ACTION_MOVE, 690);
		host.frames(5000);
		assertEquals(810, host.camera().getCenterX(), 0);
		touch(host, MotionEvent.ACTION_MOVE, 790);
		host.frames(5000);
		assertEquals(540, host.camera().getCenterX(), 0);
		for (int move = 1; move <= 6; move++) {
			touch(host, MotionEvent.ACTION_MOVE, 790 - 100 * move);
			host.frames(5000);
		}
		assertEquals(2400 - 540, host.camera().getCenterX(), 0);
	}

	@Test
	public void fireworkMovesItsBurstAfterEveryCountParticles() {
		// Built alone on a 51 x 51 atlas with fresh managers, so no wallpaper is needed. After one
		// second the index is 4 and the burst sits at 450,280. After 1.1 more seconds the index is
		// 2 and the burst has moved to a point with x from 150 to 1000 and y from 0 to 200, where
		// every particle in the list now sits.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(new TextureManager(), 51, 51, TextureOptions.BILINEAR);
		ParticleFirework firework = new ParticleFirework(4, 0, 1000, 800, new TextureRegion(atlas, 0, 0, 51, 51),
				new VertexBufferObjectManager(), 0, 1);
		firework.onUpdate(1);
		assertEquals(4, firework.mCurrentParticleIndex);
		assertEquals(450, firework.mExplosionX, 0);
		assertEquals(280, firework.mExplosionY, 0);
		firework.onUpdate(0.5f);
		firework.onUpdate(0.6f);
		assertEquals(2, firework.mCurrentParticleIndex);
		assertTrue(firework.mExplosionX >= 150 && firework.mExplosionX < 1000);
		assertTrue(firework.mExplosionY >= 0 && firework.mExplosionY < 200);
		for (Object each : (List<?>) field(firework, "mParticles")) {
			Particle<?> particle = (Particle<?>) each;
			assertEquals(firework.mExplosionX, particle.getEntity().getX(), 0);
			assertEquals(firework.mExplosionY, particle.getEntity().getY(), 0);
		}
	}
}
