/*
 * Launches the app through the launcher intent under Robolectric and checks, through the logs that
 * the SDK classes under stubs write, what the activity passes to the Unity player and to the ad
 * and analytics SDKs. The tests cover launch, the lifecycle, input, the soft keyboard, the network
 * and installed-app checks, and Flurry events. Every expectation is an exact log string, so both
 * the order and the wording of the messages matter.
 */
package com.quarorio.kingoftheocean;

import static com.quarorio.kingoftheocean.StartApp.fromLauncherIntent;
import static com.quarorio.kingoftheocean.StartApp.log;
import static com.quarorio.kingoftheocean.StartApp.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Builds the exact line the UnityPlayer class logs for UnitySendMessage, so the tests can
	 * compare whole entries.
	 */
	static String unity(String gameObject, String method, String message)
	{
		return "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")";
	}

	@Test
	public void launchStartsPlayerAdsAndFlurryAndTellsTheGame() throws Exception
	{
		fromLauncherIntent().setup();
		List<String> player = log("UnityPlayer");
		// The player is created first, with the activity as its context.
		assertEquals("created for " + UnityPlayerActivity.class.getName(), player.get(0));
		// Initialize dada is the online answer, matching the connected WIFI that
		// fromLauncherIntent sets up and the network test below.
		assertTrue(player.contains(unity("Communication", "Initialize", "dada")));
		assertTrue(player.contains(unity("Communication", "KrajProvereInstaliranih", "nema")));
		assertEquals(List.of("initializeSdk " + UnityPlayerActivity.class.getName()), log("AppLovinSdk"));
		assertEquals(List.of("initialize YOUR_ADMOB_APP_ID"), log("MobileAds"));
		// Entry 0 is loadAd and entry 1 is loaded, which shows that the loads posted to the looper
		// have already run by the end of setup.
		assertEquals("loaded YOUR_ADMOB_INTERSTITIAL_UNIT_ID", log("InterstitialAd").get(1));
		assertEquals("loaded YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID", log("RewardedVideoAd").get(1));
		// GameAppClass.onCreate runs before the activity, so the application class logs init
		// first. The session then starts with the activity.
		assertEquals(List.of("init " + GameAppClass.class.getName() + " YOUR_FLURRY_API_KEY",
				"onStartSession " + UnityPlayerActivity.class.getName()), log("FlurryAgent"));
	}

	@Test
	public void lifecyclePausesResumesAndQuitsThePlayer() throws Exception
	{
		ActivityController<? extends Activity> app = fromLauncherIntent().setup();
		UnityPlayerActivity activity = (UnityPlayerActivity) app.get();
		ShadowLog.clear();
		// With the pause disabled, the next pause must not reach the player.
		activity.DisableUnityPlayerPause();
		app.pause();
		assertFalse(log("UnityPlayer").contains("pause"));
		// Both networks are now down when the app resumes, because fromLauncherIntent already left
		// mobile disconnected.
		network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		app.resume();
		assertTrue(log("UnityPlayer").contains("resume"));
		// On resume the activity also tells _GameCore OnResumeUnity and reruns the installed-app
		// check.
		assertTrue(log("UnityPlayer").contains(unity("_GameCore", "OnResumeUnity", "NEMA")));
		assertTrue(log("UnityPlayer").contains(unity("Communication", "KrajProvereInstaliranih", "nema")));
		app.pause().stop().destroy();
		// This later pause does reach the player, so the disable no longer holds by then. Destroy
		// ends the player log with quit, and the Flurry session ends with the activity.
		assertTrue(log("UnityPlayer").contains("pause"));
		assertEquals("quit", log("UnityPlayer").get(log("UnityPlayer").size() - 1));
		assertEquals(List.of("onEndSession " + UnityPlayerActivity.class.getName()), log("FlurryAgent"));
	}

	@Test
	public void inputAndWindowEventsReachThePlayer() throws Exception
	{
		ActivityController<? extends Activity> app = fromLauncherIntent().setup();
		Activity activity = app.get();
		ShadowLog.clear();
		// The second event is built from a string, which makes it an ACTION_MULTIPLE carrying ok.
		// Each dispatch returns true because the resumed player accepts the event.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ok", 0, 0)));
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
		assertTrue(activity.dispatchTouchEvent(touch));
		MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 2, 0);
		scroll.setSource(InputDevice.SOURCE_CLASS_POINTER);
		assertTrue(activity.dispatchGenericMotionEvent(scroll));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		app.configurationChange(landscape);
		app.windowFocusChanged(false);
		List<String> player = log("UnityPlayer");
		// Entries 0 to 3 are the four injected events: the key, the characters, the touch and the
		// scroll. Entry 4 is the landscape change and entry 5 the focus loss, so nothing else may
		// reach the player in between.
		assertEquals(4, player.stream().filter(m -> m.startsWith("injectEvent")).count());
		assertTrue(player.get(1).contains("ACTION_MULTIPLE"));
		assertTrue(player.get(4).startsWith("configurationChanged") && player.get(4).contains("land"));
		assertEquals("windowFocusChanged false", player.get(5));
	}

	@Test
	public void softKeyboardSetsClearsAndClosesTheInput() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		ShadowLog.clear();
		// Three cases, traced through the log: clear false with closeState 0 only sets the string;
		// clear true clears it and drops the text; closeState 1 sets the string and then closes
		// the soft input holding King.
		activity.mUnityPlayer.reportSoftInputStr("Ocean", 0, false);
		activity.mUnityPlayer.reportSoftInputStr("ignored", 0, true);
		activity.mUnityPlayer.reportSoftInputStr("King", 1, false);
		assertEquals(List.of("reportSoftInputStr(Ocean, 0, false)", "input string: Ocean",
				"reportSoftInputStr(ignored, 0, true)", "input string cleared",
				"reportSoftInputStr(King, 1, false)", "input string: King", "soft input closed with input string: King"),
				log("UnityPlayer"));
	}

	@Test
	public void networkChecksCountOnlyConnectedWifiOrMobile() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		// Only a connected WIFI or mobile network counts. Here WIFI is down and ETHERNET is up, so
		// all three checks answer offline: NijeOnline, NijeOnline, then ReconnectOnline NO.
		network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
		ShadowLog.clear();
		activity.ProveriNet("");
		activity.ProveriNetPocetak("");
		activity.ProveriNetReconnect("");
		// With mobile connected, the same three calls answer online. Note that ProveriNetPocetak
		// answers Initialize dada rather than JesteOnline.
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
		activity.ProveriNet("");
		activity.ProveriNetPocetak("");
		activity.ProveriNetReconnect("");
		assertEquals(List.of(unity("Communication", "NijeOnline", "dada"), unity("Communication", "NijeOnline", "dada"),
				unity("Communication", "ReconnectOnline", "NO"), unity("Communication", "JesteOnline", "dada"),
				unity("Communication", "Initialize", "dada"), unity("Communication", "ReconnectOnline", "YES")),
				log("UnityPlayer"));
	}

	@Test
	public void installedAppsAreReportedThenTheEnd() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		StartApp.install("com.twitter.android");
		ShadowLog.clear();
		// Reports Facebook, Twitter, VK and Line in that order, with ima only for the installed
		// Twitter, and then ends with KrajProvereInstaliranih nema.
		activity.ProveriInstaliraneIzIgre("");
		assertEquals(List.of(unity("Communication", "InstaliranFace", "nema"), unity("Communication", "InstaliranTwitter", "ima"),
				unity("Communication", "InstaliranVK", "nema"), unity("Communication", "InstaliranLine", "nema"),
				unity("Communication", "KrajProvereInstaliranih", "nema")), log("UnityPlayer"));
	}

	@Test
	public void flurryEventReachesFlurry() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		activity.FlurryEvent("Bonus");
		// Index 2 is used because entries 0 and 1 are the init and onStartSession from launch.
		assertEquals("logEvent Bonus", log("FlurryAgent").get(2));
	}
}
