package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner AdView: a plain view (its layout gives it a background) that
 * serves a blank ad at once, with no ad server.
 */
public class AdView extends View {

	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * Loads nothing and reports success at once; the real AdView loads asynchronously and can
	 * report failure.
	 */
	public void loadAd(AdRequest request) {
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public void destroy() {
	}
}
