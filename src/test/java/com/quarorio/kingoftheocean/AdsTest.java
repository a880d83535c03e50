/*
 * Drives the activity's ad calls the way the game would and checks what reaches the Unity player
 * log and the Flurry log: interstitials at named placements, rewarded videos, and the lifecycle
 * calls Chartboost receives. AdMob loads finish on the main looper, so each test decides when an
 * ad becomes available by idling that looper or moving its clock forward.
 */
package com.quarorio.kingoftheocean;

import static com.quarorio.kingoftheocean.AppTest.unity;
import static com.quarorio.kingoftheocean.StartApp.fromLauncherIntent;
import static com.quarorio.kingoftheocean.StartApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * The message the activity sends when an interstitial request finds no ad ready; the first
	 * test counts how often it appears.
	 */
	private static final String NO_AD = unity("Initialize", "LoadGameScene", "NemaReklame");

	@Test
	public void interstitialShowsWhenLoadedAndRefusesOtherwise() throws Exception
	{
		// The activity is only created, not started, so the first Reklame call below runs before
		// start and resume, and it must get the no-ad answer.
		ActivityController<? extends Activity> app = fromLauncherIntent().create();
		UnityPlayerActivity activity = (UnityPlayerActivity) app.get();
		activity.Reklame("start");
		assertTrue(log("UnityPlayer").contains(NO_AD));
		app.start().resume().visible();
		// Clearing the log here makes the counts below start from the first menu request.
		ShadowLog.clear();

		activity.Reklame("menu");
		activity.Reklame("menu");
		// Worked timing: the first menu request shows the ad and the second finds none. At 499 ms
		// the third still finds none, and one millisecond later, at 500 ms, the level request
		// shows an ad. So the expectations require a 500 ms gap between a shown ad and the next
		// one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		activity.Reklame("menu");
		assertEquals(2, Collections.frequency(log("UnityPlayer"), NO_AD));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		activity.Reklame("level");
		assertEquals(2, Collections.frequency(log("UnityPlayer"), NO_AD));
		assertEquals(2, Collections.frequency(log("UnityPlayer"), unity("Initialize", "LoadGameScene", "ImaReklame")));
		// Each shown ad logs a Flurry event named after its placement.
		assertEquals(List.of("logEvent PrikazanaReklama_menu", "logEvent PrikazanaReklama_level"), log("FlurryAgent"));

		// Reads the private AdMob listener through the helper so that a click can be simulated.
		// The click event carries the placement of the last ad shown, which is level, and it is
		// the third Flurry entry.
		Object helper = ReflectionHelpers.getField(activity, "interstitialHelper");
		AdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(helper, "ad_mob_interstitialAd"), "listener");
		listener.onAdLeftApplication();
		assertEquals("logEvent KlikNaReklamu_level", log("FlurryAgent").get(2));
	}

	@Test
	public void rewardedVideoRewardsWhenWatchedAndReportsAvailability() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		ShadowLog.clear();
		// Setup has idled the looper, so the video has already loaded: the check answers ima and
		// the video plays through, which sends VideoAdWatched.
		activity.ProveriVideoReklame("");
		activity.VideoReklame("");
		assertFalse(UnityPlayerActivity.enableUnityPlayerPause);
		// When asked for a video with none loaded, the activity answers ProverioVideoReklame nema
		// instead of playing. The check answers ima again only after idling lets the reload
		// finish.
		activity.VideoReklame("");
		activity.ProveriVideoReklame("");
		shadowOf(Looper.getMainLooper()).idle();
		activity.ProveriVideoReklame("");
		assertEquals(List.of(unity("Communication", "ProverioVideoReklame", "ima"),
				unity("Communication", "VideoAdWatched", "tralalalalalaAdMobVideo"),
				unity("Communication", "ProverioVideoReklame", "nema"),
				unity("Communication", "ProverioVideoReklame", "nema"),
				unity("Communication", "ProverioVideoReklame", "ima")), log("UnityPlayer"));
	}

	@Test
	public void chartboostHearsTheLifecycleOnceAdsStartAndTakesTheBackPress() throws Exception
	{
		ActivityController<? extends Activity> app = fromLauncherIntent().setup();
		UnityPlayerActivity activity = (UnityPlayerActivity) app.get();
		// A helper built with false sends nothing to Chartboost on pause. The two entries are the
		// onStart and onResume from setup.
		new InterstitialHelper(activity, false).onPause();
		assertEquals(2, log("Chartboost").size());
		InterstitialHelper helper = ReflectionHelpers.getField(activity, "interstitialHelper");
		helper.SkloniChartBoost();
		app.pause().stop().destroy();
		// The Chartboost class under stubs logs each lifecycle call as the method name, a space
		// and the activity class name.
		String name = " " + UnityPlayerActivity.class.getName();
		assertEquals(List.of("onStart" + name, "onResume" + name, "onBackPressed", "onPause" + name, "onStop" + name,
				"onDestroy" + name), log("Chartboost"));
	}
}
