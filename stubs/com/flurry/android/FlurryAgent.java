/*
 * Stand-in for the Flurry analytics service (com.flurry.android.FlurryAgent): no analytics server
 * is reached; each call is written to the Android log with what it received.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	static final String LOG_TAG = "FlurryAgent";

	public static void init(Context context, String apiKey)
	{
		Log.i(LOG_TAG, "init " + context.getClass().getName() + " " + apiKey);
	}

	public static void onStartSession(Context context)
	{
		Log.i(LOG_TAG, "onStartSession " + context.getClass().getName());
	}

	public static void onEndSession(Context context)
	{
		Log.i(LOG_TAG, "onEndSession " + context.getClass().getName());
	}

	public static void logEvent(String eventId)
	{
		Log.i(LOG_TAG, "logEvent " + eventId);
	}
}
