package com.quarorio.kingoftheocean;

import android.app.Activity;
import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The app's Application class: it is created before the activity, hands itself to
 * UnityPlayerActivity and keeps the Flurry session of the activity.
 */
public class GameAppClass extends Application
{
	private Activity flurryActivity = null;

	@Override
	public void onCreate()
	{
		super.onCreate();
		UnityPlayerActivity.instancaGameAppClass = this;
		FlurryAgent.init(this, UnityPlayerActivity.MY_FLURRY_APIKEY);
	}

	public void FlurryActCreated(Activity activity)
	{
		flurryActivity = activity;
		FlurryAgent.onStartSession(activity);
	}

	/**
	 * Ends the session that FlurryActCreated started, on the same activity; without that call
	 * first, onEndSession gets null.
	 */
	public void FlurryActDestroyed()
	{
		FlurryAgent.onEndSession(flurryActivity);
		flurryActivity = null;
	}
}
