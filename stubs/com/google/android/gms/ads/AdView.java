// Stand-in for AdMob's banner view: an empty View whose every load succeeds at once through
// its listener; each call is written to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdListener listener = new AdListener() {};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("AdView", "setAdUnitId(" + adUnitId + ")");
	}

	public void setAdSize(AdSize adSize) {
		Log.i("AdView", "setAdSize(" + adSize + ")");
	}

	public void setAdListener(AdListener listener) {
		Log.i("AdView", "setAdListener(" + listener.getClass().getName() + ")");
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The request is ignored, and the log names the banner by its view tag.
		Log.i("AdView", "loadAd(" + getTag() + ")");
		listener.onAdLoaded();
	}
}
