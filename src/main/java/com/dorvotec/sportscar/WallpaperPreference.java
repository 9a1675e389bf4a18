/*
 * Runs the wallpaper's settings screen. It loads the settings XML into a named preferences file,
 * shows a banner ad and preloads an interstitial, and wires preference rows to store links, a
 * share sheet and a background picker. A rate prompt appears in onCreate when the "rate" flag is
 * still true and the current time is past a reminder timestamp kept in the default preferences
 * file. Every change to the named file reaches onSharedPreferenceChanged, which shows the
 * interstitial only when it has loaded and ad1 is true. The lifecycle callbacks set ad1 true on
 * start and resume, and false on stop and destroy.
 */
package com.dorvotec.sportscar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class WallpaperPreference extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

	Button button;
	boolean seasonONOFF;

	boolean rainONOFF;

	private SharedPreferences sharedPref;

	/**
	 * Name of the preferences file that both the PreferenceManager (for the settings XML) and
	 * sharedPref read and write; the rate-reminder time is kept apart from it, in the default
	 * preferences file.
	 */
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";

	/**
	 * Drawable ids offered by the background picker, in grid order; a picked grid position is an
	 * index into this list.
	 */
	ArrayList<Integer> resourceIds;

	Drawable icon;
	private AdView mAdView;
	InterstitialAd interstitialAds;
	/**
	 * One handler for both buttons of the rate dialog; it is created in onCreate before showDialog
	 * can run.
	 */
	private AlertDialogButtonListener listener;

	/**
	 * Accepts a fragment name only when it equals Preference's class name; any other name returns
	 * false.
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		return Preference.class.getName().equals(fragmentName);
	}

	@Override
	protected void onDestroy() {
		// Clearing ad1 keeps later preference changes from showing the interstitial.
		ad1 = false;
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Re-enables interstitials once the screen is in the foreground again.
		ad1 = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		ad1 = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Interstitials are held back while stopped, even though the change listener stays
		// registered.
		ad1 = false;
		super.onStop();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	ProgressDialog mProgress;
	Dialog dialog;
	ArrayList<HashMap<String, String>> live = new ArrayList();

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);

		// Must run before addPreferencesFromResource so the settings' values are stored in and
		// read from the named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);

		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		// The same file as above, so writes through sharedPref also fire the change listener
		// registered above.
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,
				MODE_PRIVATE);

		live = new ArrayList<HashMap<String, String>>();
		resourceIds = new ArrayList();
		// Positions 0 and 1 hold ibuilding_1 and ibuilding_2, and the list then resumes at
		// ibuilding_4. Grid position 2 is therefore ibuilding_4, and the 56 entries end at
		// position 55 with ibuilding_57.
		resourceIds.add(R.drawable.ibuilding_1);
		resourceIds.add(R.drawable.ibuilding_2);
		resourceIds.add(R.drawable.ibuilding_4);
		resourceIds.add(R.drawable.ibuilding_5);
		resourceIds.add(R.drawable.ibuilding_6);
		resourceIds.add(R.drawable.ibuilding_7);
		resourceIds.add(R.drawable.ibuilding_8);
		resourceIds.add(R.drawable.ibuilding_9);
		resourceIds.add(R.drawable.ibuilding_10);
		resourceIds.add(R.drawable.ibuilding_11);
		resourceIds.add(R.drawable.ibuilding_12);
		resourceIds.add(R.drawable.ibuilding_13);
		resourceIds.add(R.drawable.ibuilding_14);
		resourceIds.add(R.drawable.ibuilding_15);
		resourceIds.add(R.drawable.ibuilding_16);
		resourceIds.add(R.drawable.ibuilding_17);
		resourceIds.add(R.drawable.ibuilding_18);
		resourceIds.add(R.drawable.ibuilding_19);
		resourceIds.add(R.drawable.ibuilding_20);
		resourceIds.add(R.drawable.ibuilding_21);
		resourceIds.add(R.drawable.ibuilding_22);
		resourceIds.add(R.drawable.ibuilding_23);
		resourceIds.add(R.drawable.ibuilding_24);
		resourceIds.add(R.drawable.ibuilding_25);
		resourceIds.add(R.drawable.ibuilding_26);
		resourceIds.add(R.drawable.ibuilding_27);
		resourceIds.add(R.drawable.ibuilding_28);
		resourceIds.add(R.drawable.ibuilding_29);
		resourceIds.add(R.drawable.ibuilding_30);
		resourceIds.add(R.drawable.ibuilding_31);
		resourceIds.add(R.drawable.ibuilding_32);
		resourceIds.add(R.drawable.ibuilding_33);
		resourceIds.add(R.drawable.ibuilding_34);
		resourceIds.add(R.drawable.ibuilding_35);
		resourceIds.add(R.drawable.ibuilding_36);
		resourceIds.add(R.drawable.ibuilding_37);
		resourceIds.add(R.drawable.ibuilding_38);
		resourceIds.add(R.drawable.ibuilding_39);
		resourceIds.add(R.drawable.ibuilding_40);
		resourceIds.add(R.drawable.ibuilding_41);
		resourceIds.add(R.drawable.ibuilding_42);
		resourceIds.add(R.drawable.ibuilding_43);
		resourceIds.add(R.drawable.ibuilding_44);
		resourceIds.add(R.drawable.ibuilding_45);
		resourceIds.add(R.drawable.ibuilding_46);
		resourceIds.add(R.drawable.ibuilding_47);
		resourceIds.add(R.drawable.ibuilding_48);
		resourceIds.add(R.drawable.ibuilding_49);
		resourceIds.add(R.drawable.ibuilding_50);
		resourceIds.add(R.drawable.ibuilding_51);
		resourceIds.add(R.drawable.ibuilding_52);
		resourceIds.add(R.drawable.ibuilding_53);
		resourceIds.add(R.drawable.ibuilding_54);
		resourceIds.add(R.drawable.ibuilding_55);
		resourceIds.add(R.drawable.ibuilding_56);
		resourceIds.add(R.drawable.ibuilding_57);

		// Banner from the activity layout, loaded with a request built with no extra options.
		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The interstitial is requested once here; onSharedPreferenceChanged shows it only after
		// loading has finished.
		interstitialAds = new InterstitialAd(WallpaperPreference.this);
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAds.loadAd(new AdRequest.Builder().build());

		interstitialAds.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				interstitialAds.isLoaded();
				super.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

		});

		listener = new AlertDialogButtonListener();
		// The reminder time defaults to 0, so on first run any current time passes and the prompt
		// shows unless "rate" was already set false.
		long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
		long reminderTimeStamp = getReminderTime();
		if (sharedPref.getBoolean("rate", true)
				&& currentTimeStamp > reminderTimeStamp) {
			showDialog();
		}

		Preference rateus = findPreference("rating");
		rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri
								.parse("market://details?id="
										+ getPackageName());
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						return true;
					}

				});
		// Opens the system share chooser through share().
		Preference share = findPreference("sharetheapp");
		share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						share();
						return true;
					}
				});

		Preference moreapp = findPreference("moreapp");
		moreapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://search?q=pub:Example+Publisher");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						return true;
					}
				});

		Preference hearts = findPreference("hearts");
		hearts.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://details?id=com.clock.bikes.wallpaper");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						return true;
					}

				});

		Preference beach = findPreference("beach");
		beach.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://details?id=com.clock.cars.wallpaper");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						return true;
					}
				});

		Preference pb = findPreference("pb");
		pb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://details?id=com.s6.dolphin.aquarium");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						return true;
					}
				});

		Preference city = findPreference("city");
		city.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://details?id=com.sound.cars.wallpaper");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));

						return true;
					}
				});

		// Opens a dialog holding a grid of resourceIds; tapping a cell saves its position under
		// "forePref" and closes the dialog.
		Preference forePref = findPreference("forePref");
		forePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				final Dialog dialog = new Dialog(WallpaperPreference.this);
				dialog.setContentView(R.layout.prefrence_gridview);
				GridView gridView = dialog.findViewById(R.id.myGrid);
				ImageArrayAdapter iconItems = new ImageArrayAdapter(
						WallpaperPreference.this, R.layout.listitem, resourceIds);
				gridView.setAdapter(iconItems);

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Saved as text, so the sixth cell stores "5"; commit writes the value
						// before the dialog is dismissed.
						sharedPref.edit()
								.putString("forePref", position + "").commit();
						System.out.println("value of background" + position);
						dialog.dismiss();
					}

				});
				dialog.setTitle("Select Background");
				dialog.show();
				return true;
			}

		});

	}

	/**
	 * Builds the rate prompt with the icon from getIcon; both buttons go to listener, and
	 * cancelling leaves the flag and the reminder time unchanged.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");

		builder.setMessage(Html.fromHtml(
				"If you like our wallpaper please rate us!!", null, null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);

		AlertDialog dialog = builder.create();

		// Skips showing the prompt when the activity is already finishing.
		if (!isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Returns icon when it is set, otherwise the application icon loaded through the package
	 * manager.
	 */
	public Drawable getIcon() {

		if (icon != null)
			return icon;
		return getDefaultAppIcon();

	}

	private Drawable getDefaultAppIcon() {
		return getApplicationInfo().loadIcon(getPackageManager());
	}

	Boolean ad1 = true;

	/**
	 * Stores the current time plus reminderTimer minutes as the next prompt time, so 60 stores an
	 * hour from now. The long is cast to int, so the minute count must fit in an int.
	 */
	public void remindMeLater(long reminderTimer) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = calendar.getTimeInMillis();

		setReminderTime(reminderTimeStamp);
	}

	private void setReminderTime(long reminderTimeStamp) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	/**
	 * Read from the default preferences file, not SHARED_PREFS_NAME; it returns 0 when never set.
	 */
	public long getReminderTime() {
		return PreferenceManager.getDefaultSharedPreferences(this).getLong(
				"PREF_REMINDER_TIME", 0);
	}

	/**
	 * Sends plain text with a fixed subject and body through ACTION_SEND, using a chooser titled
	 * "Share via".
	 */
	public void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic Car Live Wallpaper.Enjoy different views of  HD background and Car i.e. . Customize the wallpaper according to setting given in wallpaper preferences.Get app https://play.google.com/store/apps/details?id=com.dorvotec.sportscar";
		sharingIntent
				.putExtra(Intent.EXTRA_SUBJECT, "Car Live Wallpaper");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Activity-level click handler that returns false, so the click is not reported as handled;
	 * the rows in onCreate use their own listeners.
	 */
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	private static final String TAG = "DialogActivity";

	/**
	 * Fires for any key in the named file, including the picker's "forePref" and the rate dialog's
	 * "rate" write; the ad shows only if it is loaded and ad1 is true.
	 */
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {

		if (interstitialAds.isLoaded() && ad1) {
			interstitialAds.show();
		}

	}

	/**
	 * Handles the rate dialog's buttons; any other which value does nothing.
	 */
	private class AlertDialogButtonListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_NEGATIVE:
				// Zeroing first makes getReminderTime return 0, so remindMeLater adds 0 minutes
				// and stores the current time. Any later onCreate then finds the current time past
				// it and shows the prompt again.
				setReminderTime(0);
				remindMeLater(getReminderTime());
				break;
			case Dialog.BUTTON_POSITIVE:
				// Clearing "rate" stops the prompt on later launches; it is committed before the
				// store page opens.
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();

				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
			default:
				break;
			}
		}
	}
}
