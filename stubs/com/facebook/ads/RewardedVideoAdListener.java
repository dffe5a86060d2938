// Stand-in for the Meta Audience Network (Facebook) SDK: what a rewarded video reports.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
