/*
 * Opens the wallpaper's settings activity under Robolectric and drives it as a user would,
 * clicking preference rows in its list and answering its dialogs. Values are read straight from
 * the "BeachWaterfallLiveWallpaper" file that the activity's preference manager writes, the same
 * file the wallpaper tests seed. Whether the rate prompt appears is settled as the activity
 * starts, so any seeding must come before open(); openRated() stores the answered flag first, so
 * later tests start with no dialog. The ad test keeps the controller to move the activity through
 * its lifecycle.
 */
package com.dorvotec.sportscar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen, driven through its preference list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Kept alongside the activity so a test can pause and stop it and check behaviour while it is
	 * off screen.
	 */
	private ActivityController<WallpaperPreference> controller;
	private WallpaperPreference activity;

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE);
	}

	private void open() {
		controller = Robolectric.buildActivity(WallpaperPreference.class).setup();
		activity = controller.get();
		// Runs what the activity posted during start-up, so the rate dialog, when due, is already
		// showing when a test inspects it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the settings with the rate prompt already answered, so that no dialog is up. */
	private void openRated() {
		// commit writes synchronously, so the flag is stored before the activity reads it on
		// creation.
		prefs().edit().putBoolean("rate", false).commit();
		open();
	}

	/**
	 * Finds the row whose adapter item is the very Preference object for the key, compared by
	 * identity, and clicks that position so the activity's own list handling runs. A key with no
	 * row in the list throws an AssertionError naming it.
	 */
	private void click(String key) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == activity.findPreference(key)) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError(key);
	}

	private Intent clicked(String key) {
		click(key);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensPreferencesInItsFileWithBannerAndRatePrompt() {
		open();
		assertEquals("BeachWaterfallLiveWallpaper", activity.getPreferenceManager().getSharedPreferencesName());
		// The adapter counts every row it shows, so adding, removing or hiding a preference
		// changes this 16.
		assertEquals(16, activity.getListView().getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void ratePromptOkStopsItAndOpensMarket() {
		open();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("rate", true));
		assertEquals("market://details?id=com.dorvotec.sportscar", shadowOf(activity).getNextStartedActivity().getDataString());
		// reset clears Robolectric's record of the last dialog, so a null after reopening proves
		// the second start raised no prompt.
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void ratePromptNotNowWaitsForTheReminderTime() {
		open();
		long before = System.currentTimeMillis();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0);
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertFalse(activity.isFinishing());
		// A reminder time of Long.MAX_VALUE lies beyond any current clock, so the reopened screen
		// must not prompt.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("PREF_REMINDER_TIME", Long.MAX_VALUE).commit();
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backgroundGridStoresTheTappedCell() {
		openRated();
		// The background row opens a custom dialog holding a grid of 56 thumbnails; tapping cell 5
		// stores its position as the string "5" and closes the dialog.
		click("forePref");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Select Background", shadowOf(dialog).getTitle().toString());
		GridView grid = dialog.findViewById(R.id.myGrid);
		assertEquals(56, grid.getAdapter().getCount());
		grid.performItemClick(null, 5, 0);
		assertEquals("5", prefs().getString("forePref", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gridCellsAre120DpSquaresOfEachThumbnail() {
		openRated();
		float density = activity.getResources().getDisplayMetrics().density;
		// Builds the grid adapter directly over the activity's resource id list to inspect one
		// cell. Position 2 shows ibuilding_4, matching the wallpaper's jump from index 2 to
		// building_4.
		ImageArrayAdapter adapter = new ImageArrayAdapter(activity, R.layout.listitem, activity.resourceIds);
		View cell = adapter.getView(2, null, new GridView(activity));
		ImageView image = cell.findViewById(R.id.image);
		// 120 dp converted to pixels with rounding: at density 1.5 that is (int)(180 + 0.5) = 180,
		// and at 1.33 it is (int)(159.6 + 0.5) = 160.
		assertEquals((int) (120 * density + 0.5f), image.getLayoutParams().width);
		assertEquals((int) (120 * density + 0.5f), image.getLayoutParams().height);
		assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
		assertEquals(R.drawable.ibuilding_4, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void effectsDefaultAsTheWallpaperReadsThem() {
		openRated();
		// No row has been clicked, so these values are defaults written while the screen opened.
		// Each fallback is the opposite of the expected value, so a missing key fails.
		assertFalse(prefs().getBoolean("partOnOffPref", true));
		assertEquals("2", prefs().getString("ParticlePref", null));
		assertTrue(prefs().getBoolean("clockOnOffPref", false));
		assertEquals("1", prefs().getString("ClockTypePref", null));
		// Three particle types and five clock types. ClockTypePref "1" is the default the
		// wallpaper shows as bottom2.png.
		assertArrayEquals(new CharSequence[] { "0", "1", "2" }, ((ListPreference) activity.findPreference("ParticlePref")).getEntryValues());
		assertArrayEquals(new CharSequence[] { "0", "1", "2", "3", "4" },
				((ListPreference) activity.findPreference("ClockTypePref")).getEntryValues());
	}

	@Test
	public void changeShowsInterstitialOnlyWhenLoadedAndScreenUp() {
		openRated();
		// The first change leaves the interstitial unloaded. The ad is then loaded by hand and the
		// activity stopped, and a change made while stopped must leave it loaded, meaning nothing
		// was shown off screen.
		click("partOnOffPref");
		assertTrue(prefs().getBoolean("partOnOffPref", false));
		assertFalse(activity.interstitialAds.isLoaded());
		activity.interstitialAds.loadAd(null);
		controller.pause().stop();
		click("clockOnOffPref");
		assertFalse(prefs().getBoolean("clockOnOffPref", true));
		assertTrue(activity.interstitialAds.isLoaded());
	}

	@Test
	public void linksOpenTheirAddresses() {
		openRated();
		// Each row's click starts one intent, a VIEW for the links and a chooser for sharing, read
		// back straight after its click.
		assertEquals("market://details?id=com.dorvotec.sportscar", clicked("rating").getDataString());
		assertEquals("market://search?q=pub:Example+Publisher", clicked("moreapp").getDataString());
		assertEquals("market://details?id=com.clock.bikes.wallpaper", clicked("hearts").getDataString());
		assertEquals("market://details?id=com.clock.cars.wallpaper", clicked("beach").getDataString());
		assertEquals("market://details?id=com.s6.dolphin.aquarium", clicked("pb").getDataString());
		assertEquals("market://details?id=com.sound.cars.wallpaper", clicked("city").getDataString());
		Intent share = clicked("sharetheapp");
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("Car Live Wallpaper", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
