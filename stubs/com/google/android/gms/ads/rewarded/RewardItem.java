// Stand-in for the Google Mobile Ads (AdMob) SDK: the reward earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
}
