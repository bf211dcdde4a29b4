// Stand-in for Chartboost's delegate: the dismissal callbacks that Dentist overrides.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didDismissInterstitial(String location) {}

	public void didDismissMoreApps(String location) {}

	public void didDismissRewardedVideo(String location) {}
}
