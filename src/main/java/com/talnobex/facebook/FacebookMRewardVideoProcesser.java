/*
 * Loads a Facebook rewarded video in absReward and plays it later in rewardShow, mapping
 * Facebook's callbacks onto XAdRewardVideoListener. absReward keeps the listener in a field so
 * that rewardShow can report a failed show. The expected order is absReward, then waiting for
 * onAdLoad, then rewardShow, then rewardDestroy.
 */
package com.talnobex.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * Loads a Facebook rewarded video and plays it on rewardShow. The video's completion is its reward.
 */
public class FacebookMRewardVideoProcesser extends AbsRewardVideoProcesser {
    /**
     * Holds the ad from the latest absReward call; rewardShow and rewardDestroy act on it.
     */
    private RewardedVideoAd rewardedVideoAd;
    private XAdRewardVideoListener xAdRewardVideoListener;
    private String TAG = "FacebookMRewardVideo";

    public FacebookMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            this.xAdRewardVideoListener = listener;
            rewardedVideoAd = new RewardedVideoAd(activity, posId);
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.d(TAG, "onError" + adError.getErrorMessage());
                    listener.onNoAD(adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    listener.onAdLoad();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    listener.onExposure();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    listener.onVideoComplete();
                    listener.onRewarded("");
                }

                @Override
                public void onRewardedVideoClosed() {
                    listener.onAdClose();
                }
            }).build());
        } catch (Throwable e) {
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        try {
            // show() returns false when the ad cannot play, for example before it has loaded; that
            // case, or no ad at all, is reported as onNoAD with a fixed message.
            if (rewardedVideoAd == null || !rewardedVideoAd.show()) {
                if (xAdRewardVideoListener != null) {
                    xAdRewardVideoListener.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void rewardDestroy() {
        try {
            // A Throwable from destroy is swallowed, so teardown never throws to the caller.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
        } catch (Throwable e) {

        }
    }
}
