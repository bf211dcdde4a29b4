// Stand-in for AdMob's interstitial: every load succeeds at once through its listener, and the
// ad stays loaded until show() uses it up; each call is written to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener = new AdListener() {};
	private boolean loaded = false;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {
		Log.i("InterstitialAd", "setAdUnitId(" + adUnitId + ")");
	}

	public void setAdListener(AdListener listener) {
		Log.i("InterstitialAd", "setAdListener(" + listener.getClass().getName() + ")");
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd()");
		loaded = true;
		listener.onAdLoaded();
	}

	public void show() {
		Log.i("InterstitialAd", "show(" + loaded + ")");
		loaded = false;
	}
}
