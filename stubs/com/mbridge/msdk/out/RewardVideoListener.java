// Stand-in for the Mintegral SDK: what a rewarded video reports.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
}
