/*
 * Loads a rewarded video ad for one slot, orientation and user, keeps it until it is shown, and
 * forwards its events to a CSJWMRewardSDKListener. absReward saves the listener, sets up the
 * shared SDK holder, creates the loader once, builds the slot through loadAd, and requests the ad,
 * which is stored in ad. rewardShow shows the stored ad and clears it. A reward reaches the
 * listener only when the SDK reports it as verified.
 */
package com.talnobex.csj.factory;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talnobex.common.CSJWMRewardSDKListener;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

public class CSJWMRewardVideoFactor {
    private Activity activity;
    private String appId;
    private String codeId;
    /**
     * Passed unchanged to the slot builder as the requested playback orientation.
     */
    private int orientation;
    private String userId;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd ad;
    private boolean show_log = true;
    /**
     * Saved so rewardShow can report failures; stays null until absReward has run.
     */
    private CSJWMRewardSDKListener listen;

    public CSJWMRewardVideoFactor(Activity activity, String appId, String codeId, int orientation, String userId) {
        this.activity = activity;
        this.appId = appId;
        this.codeId = codeId;
        this.orientation = orientation;
        this.userId = userId;
    }

    public void absReward(CSJWMRewardSDKListener wmRewardListener) {
        try {
            listen = wmRewardListener;
            TTAdManagerHolder.init(activity, appId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            LogUtil("absReward");
            // loadAd returns null if the builder throws, and that null is passed to the loader as
            // is.
            AdSlot rewardAd = loadAd(codeId, orientation, userId);
            mTTAdNative.loadRewardVideoAd(rewardAd, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message + "--" + code);
                    // Joins the code and the message, e.g. code 5 and message "x" give "5--x".
                    wmRewardListener.onNoAD(code + "--" + message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    LogUtil("onRewardVideoAdLoad");
                    // A later load replaces any ad that has not been shown yet.
                    ad = rewardVideoAd;
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            LogUtil("onAdShow");
                            wmRewardListener.onExposure();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtil("onAdVideoBarClick");
                            wmRewardListener.onClick();
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil("onAdClose");
                            wmRewardListener.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil("onVideoComplete");
                            wmRewardListener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            LogUtil("onVideoError");
                            // Playback errors reach the listener as no ad with an empty message.
                            wmRewardListener.onNoAD("");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            LogUtil("onRewardVerify");
                            // Unverified rewards cause no listener call, and only the reward name
                            // is forwarded, not rewardAmount.
                            if (rewardVerify) {
                                wmRewardListener.onRewarded(rewardName);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            // A skip is only logged; the listener gets no call for it.
                            LogUtil("onSkippedVideo");
                        }
                    });
                    // Sent after the interaction listener is attached, so a show started in
                    // response already has its handler.
                    wmRewardListener.onAdLoad();
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtil("onRewardVideoCached");
                }
            });
        } catch (Throwable  e) {
            LogUtil("Throwable" + e.toString());
            if (wmRewardListener != null) {
                wmRewardListener.onNoAD("暂无广告");
            }
        }


    }


    private AdSlot loadAd(String slotid, int orientation, String userId) {
        AdSlot adSlot = null;
        try {
            adSlot = new AdSlot.Builder().setCodeId(slotid)
                    .setSupportDeepLink(true)
                    .setUserID(userId)//用户id
                    .setOrientation(orientation)//期望视频的播放方向
                    .setMediaExtra("media_extra") //用户透传的信息
                    .build();
        } catch (Throwable e) {
        }
        return adSlot;
    }


    /**
     * The loaded ad is shown once. With no loaded ad, the listener gets onNoAD("暂无广告"); a throw
     * while showing gives onNoAD("广告加载失败").
     */
    public void rewardShow() {
        try {
            if (ad != null) {
                LogUtil("rewardShow");
                this.ad.showRewardVideoAd(activity);
                // Runs only if the show call returns normally; a throw skips it and leaves the ad
                // stored.
                this.ad = null;
            } else {
                if (listen != null) {
                    LogUtil("暂无广告");
                    listen.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {
            if (listen != null) {
                listen.onNoAD("广告加载失败");
            }
        }

    }

    /**
     * Debug logging under its own tag, active only while show_log is true.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMSDKFactory", msg);
        }
    }

}
