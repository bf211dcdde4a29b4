/*
 * Robolectric tests that launch Dentist as the launcher would, then check its views, its dialogs
 * and the ad calls it makes. The ad and engine stubs write each call to android.util.Log, where
 * ShadowLog captures it. calls() reads those entries back in order for one tag. Each test begins
 * with start(), which keeps the controller so a test can drive later lifecycle steps. The tests
 * idle the main looper before checking, so anything Dentist has posted there has already run.
 */
package com.ixmelin.dentistclinicdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DentistTest {
	/**
	 * Set by start(); tests use it to drive pause, stop and destroy after setup.
	 */
	private ActivityController<Dentist> controller;

	/** Starts Dentist as the launcher does. */
	private Dentist start() {
		// The intent is resolved from the manifest, and the next line checks that it names
		// Dentist, so a change of launcher activity fails here first.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixmelin.dentistclinicdoctor");
		assertEquals(Dentist.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// Dentist's views and startup ad calls exist on return.
		controller = Robolectric.buildActivity(Dentist.class, launch).setup();
		return controller.get();
	}

	/**
	 * Gives the logged messages of one tag in the order they were written.
	 */
	private static List<String> calls(String tag) {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			calls.add(item.msg);
		}
		// Drops setter entries such as setAdSize(SMART_BANNER) or setDelegate(...), so expected
		// lists hold only actions like loadAd or show.
		calls.removeIf(call -> call.startsWith("set"));
		return calls;
	}

	@Test
	public void startsFromLauncherWithGameViewAndTopBannerAndTellsChartboostOfItsLife() {
		Dentist dentist = start();
		ViewGroup content = dentist.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View banner = content.findViewWithTag("TOP_AD_BANNER");
		assertTrue(banner instanceof AdView);
		assertTrue(banner.isShown());
		controller.pause().stop().destroy();
		// The Chartboost stub logs the activity's simple name, so each entry ends in (Dentist),
		// and startWithAppId must come before onCreate.
		assertEquals(Arrays.asList("startWithAppId(Dentist)", "onCreate(Dentist)", "onStart(Dentist)",
				"onResume(Dentist)", "onPause(Dentist)", "onStop(Dentist)", "onDestroy(Dentist)"),
				calls("Chartboost"));
	}

	/**
	 * Takes the most recently created AlertDialog after idling, then asserts that it is showing
	 * with exactly this title and message.
	 */
	private static AlertDialog shownDialog(String title, String message) {
		idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backKeyAsksBeforeExitAndNoGoesOn() {
		Dentist dentist = start();
		dentist.onBackPressed();
		AlertDialog dialog = shownDialog("Exit the Game", "Are you sure?");
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(dentist.isFinishing());

		// The static back-key entry point must build a fresh dialog rather than reshow the
		// dismissed one.
		Dentist.onKeyBackClicked();
		assertNotSame(dialog, shownDialog("Exit the Game", "Are you sure?"));
	}

	@Test
	public void bottomBannerIsBuiltOnceThenOnlyHiddenAndShown() {
		ViewGroup content = start().findViewById(android.R.id.content);
		// Hiding before any show must not create the bottom banner.
		Dentist.hideAdBannerAtTopSide(false);
		idleMainLooper();
		assertNull(content.findViewWithTag("BOTTOM_AD_BANNER"));

		Dentist.showAdBannerAtTopSide(false);
		idleMainLooper();
		RelativeLayout layout = (RelativeLayout) content.findViewWithTag("BOTTOM_AD_BANNER").getParent();
		// Only the vertical bits are compared, because the layout's gravity may also carry
		// horizontal bits.
		assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		Dentist.hideAdBannerAtTopSide(false);
		idleMainLooper();
		assertEquals(View.GONE, layout.getVisibility());
		assertTrue(content.findViewWithTag("TOP_AD_BANNER").isShown());

		Dentist.showAdBannerAtTopSide(false);
		idleMainLooper();
		assertEquals(View.VISIBLE, layout.getVisibility());
		// The second show reuses the bottom layout, so content still has three children and the
		// layout has one.
		assertEquals(3, content.getChildCount());
		assertEquals(1, layout.getChildCount());
		// Exactly one load per banner, so hiding and showing again never reload.
		assertEquals(Arrays.asList("loadAd(TOP_AD_BANNER)", "loadAd(BOTTOM_AD_BANNER)"), calls("AdView"));
	}

	@Test
	public void eachShowAdLoadsAndShowsAnInterstitial() {
		start();
		// The stub logs show(loaded) and clears the flag, so show(true) twice means each show
		// followed its own loadAd().
		Dentist.showAd();
		Dentist.showAd();
		idleMainLooper();
		assertEquals(Arrays.asList("loadAd()", "show(true)", "loadAd()", "show(true)"),
				calls("InterstitialAd"));
	}

	@Test
	@Config(qualifiers = "normal-mdpi")
	public void bannerHeightIs50dpOnNormalScreens() {
		start();
		// At mdpi one dp is one pixel, so 50 here means 50 px.
		assertEquals(50, Dentist.bannerHeight());
	}

	@Test
	@Config(qualifiers = "xlarge-xhdpi")
	public void bannerHeightIs90dpOnLargeScreens() {
		start();
		// xhdpi is twice mdpi density, so 90 dp comes back as 180 px, which shows that
		// bannerHeight() returns pixels.
		assertEquals(180, Dentist.bannerHeight());
	}

	@Test
	public void completeDialogStaysUntilOkWhichReachesNativeCode() {
		start();
		Dentist.showCompleteDialog();
		AlertDialog dialog = shownDialog("Congratulations!", "You healed the patient successfully!");
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertFalse(dialog.isShowing());
		// Exactly one entry: OK must reach hideDialog() once.
		assertEquals(Arrays.asList("hideDialog()"), calls("cocos2dcpp"));
	}

	@Test
	public void chartboostAdsAreShownAtDefaultAndCachedAgainOnDismissal() {
		Dentist dentist = start();
		// Clears the startup lifecycle entries so the list shows only the ad calls below.
		ShadowLog.clear();
		dentist.showCBInterstitial();
		dentist.showCBMoreApp();
		// The stub reports each ad dismissed at once, so each cache call right after its show
		// shows that Dentist's delegate recaches on dismissal.
		assertEquals(Arrays.asList("showInterstitial(Default)", "cacheInterstitial(Default)",
				"showMoreApps(Default)", "cacheMoreApps(Default)"), calls("Chartboost"));
	}
}
