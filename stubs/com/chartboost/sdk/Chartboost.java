/*
 * Stand-in for the Chartboost ad SDK (com.chartboost.sdk.Chartboost): no ad service is reached;
 * each call is written to the Android log with what it received.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost
{
	static final String LOG_TAG = "Chartboost";

	public static void onStart(Activity activity) { Log.i(LOG_TAG, "onStart " + activity.getClass().getName()); }
	public static void onResume(Activity activity) { Log.i(LOG_TAG, "onResume " + activity.getClass().getName()); }
	public static void onPause(Activity activity) { Log.i(LOG_TAG, "onPause " + activity.getClass().getName()); }
	public static void onStop(Activity activity) { Log.i(LOG_TAG, "onStop " + activity.getClass().getName()); }
	public static void onDestroy(Activity activity) { Log.i(LOG_TAG, "onDestroy " + activity.getClass().getName()); }
	/**
	 * Returns void; Chartboost's returns whether it handled back.
	 */
	public static void onBackPressed() { Log.i(LOG_TAG, "onBackPressed"); }
}
