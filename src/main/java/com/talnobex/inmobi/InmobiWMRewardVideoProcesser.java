/*
 * absReward parses the placement id and starts InMobi initialisation. The interstitial is created
 * and loaded only inside the initialisation callback, and its events are translated into
 * reward-video listener calls. rewardShow plays the ad if it is ready and otherwise reports no ad
 * through the listener stored by absReward. A rewardShow before onAdLoad finds the field null or
 * not ready and reports no ad.
 */
package com.talnobex.inmobi;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

import java.util.Map;

/**
 * Loads an InMobi rewarded interstitial and plays it on rewardShow. The SDK is initialised with
 * the app id (the InMobi account id) first; unlocked rewards mark the video's end.
 */
public class InmobiWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private InMobiInterstitial interstitial;
    private XAdRewardVideoListener xAdRewardVideoListener;
    private String TAG = "InmobiWMRewardVideo";

    public InmobiWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            // Stored before any step that can throw, so rewardShow can report to this listener
            // even when loading fails.
            this.xAdRewardVideoListener = listener;
            // A null or non-numeric posId throws here and becomes a no-ad callback in the catch
            // block.
            final long placementId = Long.parseLong(posId);
            InMobiSdk.init(activity, appId, null, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    // An initialisation failure reports its message and leaves interstitial
                    // unchanged.
                    if (error != null) {
                        LogUtils.d(TAG, "init" + error.getMessage());
                        listener.onNoAD(error.getMessage());
                        return;
                    }
                    interstitial = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {
                        @Override
                        public void onAdLoadSucceeded(InMobiInterstitial ad) {
                            LogUtils.d(TAG, "onAdLoadSucceeded");
                            listener.onAdLoad();
                        }

                        @Override
                        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                            LogUtils.d(TAG, "onAdLoadFailed" + status.getMessage());
                            listener.onNoAD(status.getMessage());
                        }

                        @Override
                        public void onAdDisplayed(InMobiInterstitial ad) {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
                            listener.onClick();
                        }

                        @Override
                        public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                            listener.onVideoComplete();
                            listener.onRewarded(String.valueOf(rewards));
                        }

                        @Override
                        public void onAdDismissed(InMobiInterstitial ad) {
                            listener.onAdClose();
                        }
                    });
                    interstitial.load();
                }
            });
        } catch (Throwable e) {
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        try {
            // The ready check covers both an ad not yet created and one still loading.
            if (interstitial != null && interstitial.isReady()) {
                interstitial.show();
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
