/*
 * Stand-in for the AdMob SDK's InterstitialAd. There is no ad server here: a load completes later
 * on the main looper, as a network load would; show() of a loaded ad consumes it and runs the
 * callbacks of a viewer who watches it through and closes it. Each call is written to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{
	static final String LOG_TAG = "InterstitialAd";

	private String adUnitId;
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request)
	{
		Log.i(LOG_TAG, "loadAd " + adUnitId);
		// Every load succeeds here; AdMob can instead report onAdFailedToLoad.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				Log.i(LOG_TAG, "loaded " + adUnitId);
				listener.onAdLoaded();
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
		Log.i(LOG_TAG, "shown " + adUnitId);
		listener.onAdOpened();
		Log.i(LOG_TAG, "closed " + adUnitId);
		listener.onAdClosed();
	}
}
