package com.quarorio.kingoftheocean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (see README), with Robolectric playing Android and this class Unity's scripts:
 * launches the app from the launcher intent, then makes the calls in -Dcalls ("Method" or
 * "Method:argument", space separated) on the activity by name, in order, letting the main looper
 * run and delivering the alarms that have come due after each; then pauses, stops and destroys the
 * activity. It asserts nothing; the tests launch the app and read the log through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	/** The activity that the launcher intent opens, on a phone with WIFI connected; not created yet. */
	static ActivityController<? extends Activity> fromLauncherIntent() throws Exception
	{
		// Every launch resets the network, because tests change it.
		network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
		Context context = RuntimeEnvironment.getApplication();
		// The activity comes from the manifest's launch intent, so the run starts what the
		// launcher would.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent);
	}

	/** What the app wrote to the Android log under this tag. */
	static List<String> log(String tag)
	{
		List<String> messages = new ArrayList<>();
		// Only messages since the last ShadowLog.clear(), oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	/** Gives the device a network of this type, connected or not, as a phone reports it. */
	static void network(int type, String typeName, boolean connected)
	{
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// The type name is written straight into the field getTypeName reads.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
	}

	/** Installs an app of this package name on the device. */
	static void install(String packageName)
	{
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	/**
	 * Runs pending main-looper work, fires each alarm whose time has come, then idles again so
	 * work the alarm posted runs too. Later alarms stay scheduled.
	 */
	static void settle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.getTriggerAtMs() <= System.currentTimeMillis()) {
				System.out.println("--- Android fires the alarm " + shadowOf(alarm.operation).getSavedIntent());
				alarms.fireAlarm(alarm);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Splits at the first colon only, so "Share:a:b" calls Share with "a:b" and "Rate" gets "". A
	 * public method of that name with one parameter or none is called. An int parameter is parsed,
	 * so a missing or non-numeric argument throws NumberFormatException; any other type is passed
	 * the string.
	 */
	static void call(Activity activity, String call) throws Exception
	{
		String[] nameAndArgument = call.split(":", 2);
		String argument = nameAndArgument.length > 1 ? nameAndArgument[1] : "";
		for (Method method : activity.getClass().getMethods()) {
			if (!method.getName().equals(nameAndArgument[0]) || method.getParameterCount() > 1) continue;
			if (method.getParameterCount() == 0) method.invoke(activity);
			else if (method.getParameterTypes()[0] == int.class) method.invoke(activity, Integer.parseInt(argument));
			else method.invoke(activity, argument);
			return;
		}
		throw new NoSuchMethodException(activity.getClass().getName() + " has no public " + nameAndArgument[0] + " taking one argument or none");
	}

	@Test
	public void start() throws Exception
	{
		ActivityController<? extends Activity> app = fromLauncherIntent().setup();
		// An empty property splits to one empty string, which the check below skips.
		for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
			if (call.isEmpty()) continue;
			System.out.println("--- Unity calls " + call);
			call(app.get(), call);
			settle();
			// Drains every started activity so each is printed once and none carries into the next
			// call.
			for (Intent started; (started = shadowOf(app.get()).getNextStartedActivity()) != null; ) {
				System.out.println("--- Android starts " + started.toUri(0));
			}
		}
		// Ending the lifecycle lets the app's teardown show in the output too.
		app.pause().stop().destroy();
	}
}
