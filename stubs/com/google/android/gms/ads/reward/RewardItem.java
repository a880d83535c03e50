/*
 * Stand-in for the AdMob SDK's RewardItem: the reward a watched video grants.
 */
package com.google.android.gms.ads.reward;

public final class RewardItem {}
