// Stand-in for the Chartboost ad service: each call is written to the log; nobody is there to
// look at a shown ad, so it is reported dismissed at once to the delegate.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};

	private Chartboost() {}

	private static void log(String call, Object argument) {
		Log.i("Chartboost", call + "(" + argument + ")");
	}

	private static void log(String call, Activity activity) {
		log(call, (Object) activity.getClass().getSimpleName());
	}

	/**
	 * The app id and signature are ignored here. The real SDK uses them to start its session.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		log("startWithAppId", activity);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		log("setDelegate", chartboostDelegate.getClass().getName());
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public static void onStart(Activity activity) {
		log("onStart", activity);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onStop(Activity activity) {
		log("onStop", activity);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public static void showInterstitial(String location) {
		log("showInterstitial", location);
		delegate.didDismissInterstitial(location);
	}

	public static void cacheInterstitial(String location) {
		log("cacheInterstitial", location);
	}

	public static void showMoreApps(String location) {
		log("showMoreApps", location);
		delegate.didDismissMoreApps(location);
	}

	public static void cacheMoreApps(String location) {
		log("cacheMoreApps", location);
	}

	public static void cacheRewardedVideo(String location) {
		log("cacheRewardedVideo", location);
	}
}
