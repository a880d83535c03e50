/*
 * Checks the activity's link and share calls: which page each one opens, what it tells the game,
 * and the share intent with its picture and localized text. The opened helper consumes the next
 * started activity, so each call must be followed by exactly one check, in the same order.
 */
package com.quarorio.kingoftheocean;

import static com.quarorio.kingoftheocean.AppTest.unity;
import static com.quarorio.kingoftheocean.StartApp.fromLauncherIntent;
import static com.quarorio.kingoftheocean.StartApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest
{
	/**
	 * Takes the next intent the activity started and checks that it is a view. If no activity was
	 * started, getAction throws a NullPointerException.
	 */
	private static String opened(UnityPlayerActivity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void socialCallsTellTheGameThenOpenTheLink() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		ShadowLog.clear();
		// While the Facebook app is not installed, each social call opens its web page.
		activity.FacebookLike("");
		assertEquals("https://game-studio.example/facebook", opened(activity));
		activity.TwitterFollow("");
		assertEquals("https://game-studio.example/twitter", opened(activity));
		activity.VKFollow("");
		assertEquals("https://game-studio.example/vk", opened(activity));
		activity.LineFollow("");
		assertEquals("https://game-studio.example/line", opened(activity));
		// Once com.facebook.katana is installed, FacebookLike opens the page through the fb scheme
		// instead.
		StartApp.install("com.facebook.katana");
		activity.FacebookLike("");
		assertEquals("fb://page/0000000000000000", opened(activity));
		// Each social call also sends its Liked or Followed message with sss, giving five messages
		// here.
		assertEquals(List.of(unity("Communication", "FacebookLiked", "sss"), unity("Communication", "TwitterFollowed", "sss"),
				unity("Communication", "VKFollowed", "sss"), unity("Communication", "LineFollowed", "sss"),
				unity("Communication", "FacebookLiked", "sss")), log("UnityPlayer"));
	}

	@Test
	public void rateAndPrivacyPolicyOpenTheirPages() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		activity.Rate("");
		// Rate opens the Play Store details page of the app's own package.
		assertEquals("https://play.google.com/store/apps/details?id=com.quarorio.kingoftheocean", opened(activity));
		activity.PrivacyPolicy("");
		assertEquals("https://game-studio.example/privacy-policy", opened(activity));
	}

	@Test
	public void shareSendsThePictureWithTheTextOfTheLanguage() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		try {
			// Locale.setDefault changes the whole JVM, which is why the finally block restores US
			// for later tests.
			Locale.setDefault(Locale.GERMANY);
			activity.Share("");
			Intent german = shadowOf(activity).getNextStartedActivity();
			// Finnish has no text of its own, so the share falls back to the English text.
			Locale.setDefault(new Locale("fi"));
			activity.Share("");
			Intent unlisted = shadowOf(activity).getNextStartedActivity();

			// Both shares write the same file, image.jpg in the external cache. The check
			// therefore reads the second picture, which is 500 pixels high.
			File picture = new File(activity.getExternalCacheDir(), "image.jpg");
			assertEquals(500, BitmapFactory.decodeFile(picture.getPath()).getHeight());
			assertEquals(Intent.ACTION_SEND, german.getAction());
			assertEquals("image/jpg", german.getType());
			assertEquals(Uri.fromFile(picture), german.getParcelableExtra(Intent.EXTRA_STREAM));
			assertTrue(german.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spiele Ozean König"));
			assertTrue(unlisted.getStringExtra(Intent.EXTRA_TEXT).startsWith("Play King of The Ocean"));
		} finally {
			Locale.setDefault(Locale.US);
		}
	}
}
