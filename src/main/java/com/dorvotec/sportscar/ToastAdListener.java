package com.dorvotec.sportscar;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad listener whose callbacks have no effect; the context is stored but never read here.
 */
public class ToastAdListener extends AdListener {
	private Context mContext;

	/** Constructor */
	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
		// Cuando se recibe una oferta:
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Every error code is handled the same way, by doing nothing.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			break;
		default:
			break;

		}
	}

	@Override
	public void onAdOpened() {
		// When the user clicks an ad is heading into the Activity
	}

	@Override
	public void onAdClosed() {
		// When the user closes the Ad
	}

	@Override
	public void onAdLeftApplication() {
		// The user has left the application
	}
}
