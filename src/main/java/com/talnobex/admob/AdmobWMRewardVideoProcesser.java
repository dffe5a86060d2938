/*
 * Loads an AdMob rewarded ad in absReward and plays it in rewardShow, passing full-screen events
 * to the listener that absReward receives. That listener is also kept in a field because
 * rewardShow takes no arguments. When the user earns the reward, rewardShow reports
 * onVideoComplete and then onRewarded with the reward's type. Calling rewardShow before any ad has
 * loaded reports onNoAD, provided absReward has stored a listener. rewardDestroy does nothing.
 */
package com.talnobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * Loads an AdMob rewarded ad and plays it on rewardShow. The reward marks the video's end.
 */
public class AdmobWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    /**
     * Set by the load callback; rewardShow plays the ad only while this is non-null.
     */
    private RewardedAd rewardedAd;
    /**
     * Kept so that rewardShow, which has no listener parameter, can report reward and no-ad
     * events.
     */
    private XAdRewardVideoListener xAdRewardVideoListener;
    private String TAG = "AdmobWMRewardVideo";

    public AdmobWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            // The listener is stored before the load starts, so even if starting the load throws,
            // a later rewardShow can still report onNoAD through it.
            this.xAdRewardVideoListener = listener;
            // Asynchronous. The callback below either keeps the ad and reports onAdLoad, or
            // reports onNoAD with the SDK's message.
            RewardedAd.load(activity, posId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    rewardedAd = ad;
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            listener.onClick();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            listener.onAdClose();
                        }
                    });
                    // Fires only after rewardedAd is set and its callbacks are attached, so
                    // calling rewardShow from inside onAdLoad works.
                    listener.onAdLoad();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    LogUtils.d(TAG, "onAdFailedToLoad" + error.getMessage());
                    listener.onNoAD(error.getMessage());
                }
            });
        } catch (Throwable e) {
            // Exceptions thrown while the load is being started become onNoAD with a fixed
            // message.
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        try {
            if (rewardedAd != null) {
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Completion is reported from the reward callback. A user who closes the
                        // ad before earning the reward gets onAdClose but neither onVideoComplete
                        // nor onRewarded.
                        xAdRewardVideoListener.onVideoComplete();
                        // Only the reward's type string reaches the listener; RewardItem's amount
                        // is not passed on.
                        xAdRewardVideoListener.onRewarded(rewardItem.getType());
                    }
                });
            } else if (xAdRewardVideoListener != null) {
                // Covers a show attempted before any load has succeeded.
                xAdRewardVideoListener.onNoAD("暂无广告");
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void rewardDestroy() {

    }
}
