/*
 * Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinSdk): no ad service is reached;
 * the call is written to the Android log with what it received.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
		Log.i("AppLovinSdk", "initializeSdk " + context.getClass().getName());
	}
}
