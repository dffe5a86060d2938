/*
 * Loads a full-screen video ad for one slot, keeps it until it is shown, and forwards its
 * lifecycle events to an XAdFullScreenVideoListener. absFullScreen stores the listener, sets up
 * the shared SDK holder, creates the loader once, and requests the ad, which lands in
 * mttFullVideoAd. fullScreenShow then shows that ad and clears the field, so each show needs a
 * successful load before it. The listener saved by absFullScreen is also how fullScreenShow
 * reports that nothing is available.
 */
package com.talnobex.csj.factory;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

public class CSJWMFullScreenVideoFactor {
    private Activity activity;
    private String appId;
    private String slotId;
    private TTAdNative mTTAdNative;
    /**
     * Non-null only between a successful load and the next successful show call.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean show_log = true;
    /**
     * Saved so fullScreenShow can report failures; stays null until absFullScreen has run.
     */
    private XAdFullScreenVideoListener listen;

    public CSJWMFullScreenVideoFactor(Activity activity, String appId, String slotId) {
        this.activity = activity;
        this.appId = appId;
        this.slotId = slotId;
        LogUtil("CSJWMFullScreenVid");
    }

    public void absFullScreen(XAdFullScreenVideoListener wmRewardListener) {
        try {
            // Stored before anything that can throw, so fullScreenShow has a listener even when
            // setup fails.
            listen = wmRewardListener;
            TTAdManagerHolder.init(activity, appId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            LogUtil("absReward");
            // loadAd returns null if the builder throws, and that null goes straight to the
            // loader.
            AdSlot rewardAd = loadAd(slotId);
            mTTAdNative.loadFullScreenVideoAd(rewardAd, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message);
                    // Only the listener is told; mttFullVideoAd keeps any ad from an earlier load,
                    // so that ad can still be shown.
                    wmRewardListener.onNoAD(message);

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // onAdLoad fires once the ad is stored and its listener set, before
                    // onFullScreenVideoCached. A later load replaces the stored ad.
                    LogUtil("onFullScreenVideoAdLoad");
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
                        public void onSkippedVideo() {
                            LogUtil("onSkippedVideo");
                            wmRewardListener.onSkippedVideo();
                        }
                    });
                    wmRewardListener.onAdLoad();
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Caching is only logged; the caller learns the ad is ready solely through
                    // onAdLoad.
                    LogUtil("onFullScreenVideoCached");
                }
            });
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            if (wmRewardListener != null) {
                wmRewardListener.onNoAD("暂无广告");
            }
        }
    }

    /**
     * Builds a slot request without an express size; returns null if building throws.
     */
    private AdSlot loadAd(String slotId) {
        AdSlot adSlot = null;
        try {
            adSlot = new AdSlot.Builder().setCodeId(slotId)
                    .setSupportDeepLink(true)
                    .setOrientation(1)//期望视频的播放方向
                    .build();
        } catch (Throwable e) {
        }
        return adSlot;
    }

    /**
     * The stored ad is shown once; a later call without a new load reports that there is no ad.
     */
    public void fullScreenShow() {
        try {
            if (mttFullVideoAd != null) {
                LogUtil("fullScreenShow");
                mttFullVideoAd.showFullScreenVideoAd(activity);
                // Reached only when the show call returns normally, so a second call without a new
                // load takes the else branch.
                mttFullVideoAd = null;
            } else {
                if (listen != null) {
                    LogUtil("暂无广告");
                    listen.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {
            // If showing throws, mttFullVideoAd is not cleared, and the listener gets a message
            // that differs from the one sent when no ad is stored.
            if (listen != null) {
                LogUtil("暂无广告" + e);
                listen.onNoAD("广告加载失败");
            }
        }

    }

    /**
     * Debug logging, active only while show_log is true.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMFullScreenVideo", msg);
        }
    }

}
