/*
 * Stand-in for the AdMob SDK's MobileAds: no ad service is reached; each call is written to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds
{
	public static void initialize(Context context, String applicationCode)
	{
		Log.i("MobileAds", "initialize " + applicationCode);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd();
	}
}
