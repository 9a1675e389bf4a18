/*
 * Runs the app's launcher screen. onCreate inflates the layout with a custom title and loads a
 * banner ad and an interstitial. Each public method taking a View starts one intent: a store page,
 * the live wallpaper picker, the settings screen or a share chooser. Pressing back shows a rate
 * dialog until the user accepts it, which is recorded as the "rate" flag in the cityLiveWallpaper
 * preferences.
 */
package com.dorvotec.sportscar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class CarLiveWallpaper extends Activity 
{
	private static final String TAG = "DialogActivity";

    public final String SHARED_PREFS_NAME="cityLiveWallpaper";
    private SharedPreferences sharedPref;
	/**
	 * The lifecycle callbacks set this flag to true in onStart and onResume, and to false in
	 * onPause, onStop and onDestroy.
	 */
	Boolean ad=true;
	ProgressDialog mProgress;
	private AlertDialogButtonListener listener;
	Drawable icon;
	private AdView mAdView;
	InterstitialAd interstitialAds;

	
	@Override
	protected void onDestroy() 
    {
		ad=false;
		// Frees the banner ad view before the activity is torn down.
		mAdView.destroy();
		super.onDestroy();

    }
	@Override
	protected void onResume() 
    {
		ad=true;
    	super.onResume();
    }
	
	@Override
	protected void onStart() 
    {
		ad=true;
		super.onStart();
    }
	
	@Override
	protected void onStop() 
    {
		ad=false;
		super.onStop();
    }
	
	@Override
	protected void onPause() 
    {
		ad=false;
		super.onPause();
    }
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and the title layout is
		// installed afterwards with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.car_lwp);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,MODE_PRIVATE);
		 
		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    // The interstitial is loaded once here. setwallpaper shows it only if loading has
	    // finished, so a failed or pending load just skips the ad.
	    interstitialAds = new InterstitialAd(this);
	    interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 	    AdRequest adRequest1 = new AdRequest.Builder().build();
 	    interstitialAds.loadAd(adRequest1);
 	    interstitialAds.setAdListener(new ToastAdListener(this) {
         @Override
         public void onAdLoaded() {

             if (interstitialAds.isLoaded()) {
             }
             super.onAdLoaded();
         }

		 @Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

	     });
 	    listener = new AlertDialogButtonListener(); 

	}
	

	public void policy(View v)
	{
		Uri uri = Uri.parse("http://www.publisher.example/policy.html");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	public void clock(View v)
	{
		Uri uri = Uri.parse("market://details?id=com.sound.cars.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}
	
	public void pro(View v)
	{
		Uri uri = Uri.parse("market://details?id=com.clock.bikes.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	public void car(View v)
	{
		Uri uri = Uri.parse("market://details?id=com.clock.cars.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	public void pro1(View v)
	{
		Uri uri = Uri.parse("market://details?id=com.livewallpaper.goldclock");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	public void moreapp(View v)
	{
		Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View v) 
	{
		Intent i = new Intent();
	    // API level 16 and up accepts ACTION_CHANGE_LIVE_WALLPAPER with a component extra, which
	    // opens this app's LiveWallpaperService directly. Older versions open the generic chooser,
	    // and a toast tells the user which wallpaper to pick.
	    if (Build.VERSION.SDK_INT > 15) 
	    {
	    	String p;
			String c;
	        i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
	        p = LiveWallpaperService.class.getPackage().getName();
	        c = LiveWallpaperService.class.getCanonicalName();
	        i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p, c));
	        startActivityForResult(i, 0);
	        if(interstitialAds.isLoaded()){
	     	      
	     		 interstitialAds.show();
	     	   }  
	       
	    } 
	    else 
	    {
	        i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);  
	        Toast.makeText(getApplicationContext(),"Choose Car Live Wallpaper",Toast.LENGTH_LONG).show();
		    startActivityForResult(i, 0);
	    }			
	
	}
	

	public void setting(View v) 
	{
		Intent i = new Intent(this, WallpaperPreference.class);
        startActivity(i);
	}
	
	
	public void share(View v)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic Car Live Wallpaper.Enjoy different views of  HD background and Car i.e. . Customize the wallpaper according to setting given in wallpaper preferences."+
         "Get app https://play.google.com/store/apps/details?id=com.dorvotec.sportscar";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Car Live Wallpaper");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
	}
	public void rate(View v)
	{
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		
	}
	
	
	@Override
	public void onBackPressed()
	{   
		// "rate" defaults to true, so the dialog appears on every back press until OK stores
		// false. After that, back closes the screen normally.
		if(sharedPref.getBoolean("rate", true))
		{
			showDialog();           
		}
		else
		{
		  super.onBackPressed();
		}   
	}
	
	/**
	 * Both buttons share one listener that branches on which. setCancelable(true) lets back
	 * dismiss the dialog without calling the listener, which leaves the activity open and the flag
	 * unchanged.
	 */
	private void showDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml("If you like our wallpaper please rate us!", null, null));
		builder.setPositiveButton("OK", listener);
		
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		// Showing a dialog on an activity that is finishing can fail because its window is going
		// away, so that case is skipped.
		if(!isFinishing())
		   dialog.show();
	}	
	/**
	 * Returns the icon field when it is set, and otherwise the application's icon loaded through
	 * the package manager.
	 */
	public Drawable getIcon()
	{
		 if (icon != null) 
		 {
         return icon;
		 }
		 return getDefaultAppIcon();
	}
	private Drawable getDefaultAppIcon()
	{
		return getApplicationInfo().loadIcon(getPackageManager());
	}
	/**
	 * reminderTimer counts minutes; it is narrowed to int and added to the current time. The
	 * result, in epoch milliseconds, is written to the default shared preferences, a different
	 * file from the one holding "rate".
	 */
	public void remindMeLater(long reminderTimer)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, (int) reminderTimer);
		long timestamp = c.getTimeInMillis();
		setReminderTime(timestamp);
	}
	private void setReminderTime(long timestamp)
	{
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREF_REMINDER_TIME", timestamp).commit();		
	}
	public long getReminderTime()
	{
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME", 0);
	}
	
private class AlertDialogButtonListener implements DialogInterface.OnClickListener
{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			switch(which)
			{
			// OK turns the rate prompt off for good and opens this app's store page.
			case DialogInterface.BUTTON_POSITIVE :
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
			String link = "market://details?id=";
			Uri uri = Uri.parse(link+getPackageName());
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
			// Resetting to 0 and reading it back makes remindMeLater add 0 minutes, so
			// PREF_REMINDER_TIME ends up as the current time. The activity then closes.
			case DialogInterface.BUTTON_NEGATIVE :
				
				setReminderTime(0);
				remindMeLater(getReminderTime());
				finish();
				break;
			// The dialog built in showDialog sets no neutral button, so this case runs only if
			// another dialog uses this listener.
			case DialogInterface.BUTTON_NEUTRAL :
				finish();
			break;
			}
			
		}
	}	
}
