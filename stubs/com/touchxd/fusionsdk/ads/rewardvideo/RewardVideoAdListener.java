// Stand-in for the haoliang SDK: events of a reward video.
package com.touchxd.fusionsdk.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onError(int code, int subCode, String msg);

    void onRewardVideoAdLoad(RewardVideoAd ad);

    void onRewardVideoCached();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onReward();
}
