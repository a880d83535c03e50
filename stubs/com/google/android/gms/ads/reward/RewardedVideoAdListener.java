/*
 * Stand-in for the AdMob SDK's RewardedVideoAdListener: what a rewarded video reports to the app.
 */
package com.google.android.gms.ads.reward;

/**
 * Lacks AdMob's onRewardedVideoAdFailedToLoad and onRewardedVideoAdLeftApplication.
 */
public interface RewardedVideoAdListener
{
	void onRewardedVideoAdLoaded();
	void onRewardedVideoAdOpened();
	void onRewardedVideoStarted();
	void onRewardedVideoAdClosed();
	void onRewarded(RewardItem reward);
}
