/*
 * Follows the bonus notification from scheduling to cancelling: ZakaziNotifikaciju sets an alarm,
 * StartApp.settle fires the alarms that are due, the alarm's broadcast posts notification 100, and
 * tapping it sends the game to its bonus scene. ShadowAlarmManager shows which alarms are still
 * pending.
 */
package com.quarorio.kingoftheocean;

import static com.quarorio.kingoftheocean.AppTest.unity;
import static com.quarorio.kingoftheocean.StartApp.fromLauncherIntent;
import static com.quarorio.kingoftheocean.StartApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
	private static ShadowAlarmManager alarms(Context context)
	{
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void bonusNotificationIsScheduledPostedTappedAndCancelled() throws Exception
	{
		ActivityController<? extends Activity> app = fromLauncherIntent().setup();
		UnityPlayerActivity activity = (UnityPlayerActivity) app.get();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		activity.ZakaziNotifikaciju(3600);
		// Scheduling again replaces the pending alarm, so after 3600 and then 0 only one alarm is
		// set. Because settle fires only alarms that are already due and leaves none behind, the
		// remaining alarm was the 0-second one.
		activity.ZakaziNotifikaciju(0);
		assertEquals(1, alarms(activity).getScheduledAlarms().size());
		StartApp.settle();
		assertTrue(alarms(activity).getScheduledAlarms().isEmpty());

		Notification bonus = shadowOf(notifications).getNotification(100);
		assertEquals("King of The Ocean", bonus.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Collect your free coins now!!!", bonus.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNotNull(bonus.extras.get(Notification.EXTRA_PICTURE));
		// The sound is the app's raw resource notifikacija.
		assertEquals("android.resource://com.quarorio.kingoftheocean/" + R.raw.notifikacija, bonus.sound.toString());

		Intent tap = shadowOf(bonus.contentIntent).getSavedIntent();
		// The tap intent carries notifikacija_id 200. Delivered as a new intent, it makes the
		// activity send GoToFirstSceneCauseOfBonus IMA.
		assertEquals(200, tap.getIntExtra("notifikacija_id", 0));
		app.newIntent(tap);
		assertTrue(log("UnityPlayer").contains(unity("Communication", "GoToFirstSceneCauseOfBonus", "IMA")));

		activity.ZakaziNotifikaciju(3600);
		// A single call removes both the pending alarm and the posted notification.
		activity.BrisiSveNotifikacije("");
		assertTrue(alarms(activity).getScheduledAlarms().isEmpty());
		assertNull(shadowOf(notifications).getNotification(100));
	}

	@Test
	public void negativeTimeSetsNoAlarm() throws Exception
	{
		UnityPlayerActivity activity = (UnityPlayerActivity) fromLauncherIntent().setup().get();
		// A negative delay sets no alarm at all.
		activity.ZakaziNotifikaciju(-1);
		assertTrue(alarms(activity).getScheduledAlarms().isEmpty());
	}
}
