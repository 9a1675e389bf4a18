/*
 * Opens the launcher activity under Robolectric, presses its buttons by their visible text and
 * checks what each press leaves behind: the intent started, the dialog raised or the preference
 * written. Every test starts from a freshly built activity. The helpers pair a text search over
 * the view tree with reading the next intent Robolectric recorded, so each click is checked
 * against the one intent it produced. The back-button tests idle the main looper after a dialog
 * click so that work posted by the click has run before preferences and intents are read.
 */
package com.dorvotec.sportscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The launcher screen, clicked through its real buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private CarLiveWallpaper activity;

	@Before
	public void open() {
		// setup() takes the activity through create, start and resume, so its views are attached
		// and its launch-time work, such as loading the interstitial, has run before a test
		// begins.
		activity = Robolectric.buildActivity(CarLiveWallpaper.class).setup().get();
	}

	/**
	 * Depth-first search, children in order, for the first view whose text equals the string
	 * exactly. Buttons match too because Button is a TextView. Returns null when nothing matches.
	 */
	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private Intent click(int label) {
		// When the label is not on screen, find returns null and performClick throws, so the test
		// fails at the click rather than later on a missing intent.
		find(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
		// Robolectric queues started intents and this pops the oldest one. It returns null if the
		// click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertView(String uri, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void opensWithHeaderBannerAndInterstitial() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_CUSTOM_TITLE));
		assertNotNull(find(activity.getWindow().getDecorView(), "Car Live Wallpaper"));
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertTrue(find(activity.findViewById(android.R.id.content), "Set Wallpaper") instanceof Button);
		assertTrue(activity.interstitialAds.isLoaded());
	}

	@Test
	public void setWallpaperOpensPickerThenShowsInterstitialOnce() {
		find(activity.getWindow().getDecorView(), "Set Wallpaper").performClick();
		// The picker is started for a result, so it is read back as a request record whose intent
		// carries the action and component checked below.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Showing the interstitial on the first click leaves it unloaded; the second click checks
		// that pressing again does not load a new one.
		assertFalse(activity.interstitialAds.isLoaded());
		find(activity.getWindow().getDecorView(), "Set Wallpaper").performClick();
		assertFalse(activity.interstitialAds.isLoaded());
	}

	@Test
	public void settingsOpensPreferences() {
		assertEquals(WallpaperPreference.class.getName(), click(R.string.btn_settings).getComponent().getClassName());
	}

	@Test
	public void shareOffersTheAppText() {
		Intent chooser = click(R.string.btn_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Car Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// endsWith leaves any text before the store link free to change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dorvotec.sportscar"));
	}

	@Test
	public void rateOpensMarket() {
		assertView("market://details?id=com.dorvotec.sportscar", click(R.string.btn_rate));
	}

	@Test
	public void linksOpenTheirAddresses() {
		assertView("http://www.publisher.example/policy.html", click(R.string.btn_policy));
		assertView("market://details?id=com.sound.cars.wallpaper", click(R.string.btn_clock));
		assertView("market://details?id=com.clock.bikes.wallpaper", click(R.string.btn_pro));
		assertView("market://details?id=com.clock.cars.wallpaper", click(R.string.btn_car));
		assertView("market://details?id=com.livewallpaper.goldclock", click(R.string.btn_pro1));
		assertView("market://search?q=pub:Sample+Studio", click(R.string.btn_moreapp));
	}

	@Test
	public void backAsksToRateAndOkStopsAsking() {
		// With the rate flag still at its default, back raises the rate dialog and the activity
		// keeps running.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fallback of true means only a written false can pass, so this proves that OK stored
		// the flag.
		assertFalse(activity.getSharedPreferences("cityLiveWallpaper", Context.MODE_PRIVATE).getBoolean("rate", true));
		assertView("market://details?id=com.dorvotec.sportscar", shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// With rate now stored as false, the second back press finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backNotNowRemembersTheTimeAndCloses() {
		// Reading the clock before the back press and again after the read brackets the stored
		// reminder, proving it is the current time taken during the Not now click.
		long before = System.currentTimeMillis();
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0);
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertTrue(activity.isFinishing());
		assertTrue(activity.getSharedPreferences("cityLiveWallpaper", Context.MODE_PRIVATE).getBoolean("rate", true));
	}
}
