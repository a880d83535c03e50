/*
 * Stand-in for the AdMob SDK's RewardedVideoAd. There is no ad server here: a load completes later
 * on the main looper, as a network load would; show() of a loaded video consumes it and runs the
 * callbacks of a viewer who watches it through and closes it. Each call is written to the log.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd
{
	static final String LOG_TAG = "RewardedVideoAd";

	private RewardedVideoAdListener listener;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

	public void loadAd(final String adUnitId, AdRequest request)
	{
		Log.i(LOG_TAG, "loadAd " + adUnitId);
		// Every load succeeds here; AdMob can instead report a failed load.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				Log.i(LOG_TAG, "loaded " + adUnitId);
				listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public boolean isLoaded() { return loaded; }

	public void show()
	{
		if (!loaded) {
			Log.i(LOG_TAG, "show: not loaded");
			return;
		}
		loaded = false;
		Log.i(LOG_TAG, "shown");
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem());
		Log.i(LOG_TAG, "closed");
		listener.onRewardedVideoAdClosed();
	}
}
