/*
 * Wraps one MAX rewarded ad per absReward call: the call keeps the listener, gets the ad instance
 * for the slot, maps each MAX event onto the listener and starts loading. rewardShow plays the ad
 * only once MAX reports it ready, and otherwise tells the kept listener there is no ad, so
 * absReward must run first for rewardShow to report anything.
 */
package com.talnobex.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * Loads an AppLovin MAX rewarded ad and plays it on rewardShow.
 */
public class ApplovinWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private MaxRewardedAd rewardedAd;
    /**
     * Kept so rewardShow, which takes no listener, can still report a missing ad.
     */
    private XAdRewardVideoListener xAdRewardVideoListener;
    private String TAG = "ApplovinWMRewardVideo";

    public ApplovinWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            this.xAdRewardVideoListener = listener;
            // Only the slot id and activity pick the ad instance; appId is not used.
            rewardedAd = MaxRewardedAd.getInstance(posId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    listener.onAdLoad();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    listener.onExposure();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // MAX reports the closing of the full-screen ad as hidden, so it maps to
                    // onAdClose.
                    listener.onAdClose();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    listener.onClick();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    LogUtils.d(TAG, "onAdLoadFailed" + error.getMessage());
                    listener.onNoAD(error.getMessage());
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    listener.onVideoComplete();
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // The reward's label is passed on as the reward name.
                    listener.onRewarded(reward.getLabel());
                }
            });
            rewardedAd.loadAd();
        } catch (Throwable e) {
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        try {
            // isReady stays false until a load succeeds, so a call before onAdLoad reports no ad
            // instead of showing anything.
            if (rewardedAd != null && rewardedAd.isReady()) {
                rewardedAd.showAd();
            } else if (xAdRewardVideoListener != null) {
                xAdRewardVideoListener.onNoAD("暂无广告");
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void rewardDestroy() {

    }
}
