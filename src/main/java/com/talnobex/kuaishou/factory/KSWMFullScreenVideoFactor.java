/*
 * Loads one full-screen video ad through KsAdSDK and shows it later, passing SDK events on to an
 * XAdFullScreenVideoListener. absFullScreen initializes the SDK, requests the ad and keeps the
 * first result in mFullScreenVideoAd. fullScreenShow reads that ad and the listener that
 * absFullScreen saved, so it must be called after a successful load. Failures at either step,
 * exceptions included, are reported through the listener's onNoAD instead of being thrown.
 */
package com.talnobex.kuaishou.factory;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.annotation.Nullable;
import com.talnobex.common.XAdFullScreenVideoListener;

import java.util.List;

public class KSWMFullScreenVideoFactor {


    /**
     * Holds the last loaded ad. Each successful load replaces it, and fullScreenShow reads it.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;
    private String appId;
    private String posId;
    private String TAG = "KSHelperFactory";
    private Activity activity;
    /**
     * Set by absFullScreen and used by every callback in fullScreenShow. It stays null until
     * absFullScreen has run.
     */
    private XAdFullScreenVideoListener listen;

    public KSWMFullScreenVideoFactor(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        LogUtils.d(TAG, "Factory--" + appId + "--" + posId + "----");
    }


    public void absFullScreen(XAdFullScreenVideoListener wmRewardListener) {
        try {
            listen = wmRewardListener;

            // The SDK is initialized again on every call, with this instance's appId and with
            // debug and notification turned on.
            KsAdSDK.init(activity, new SdkConfig.Builder()
                    .appId(appId)
                    .appName("")
                    .showNotification(true)
                    .debug(true)
                    .build());
            // A missing or non-numeric posId is swallowed and leaves the position at 0. For
            // example, "abc" fails to parse, so scene 0 is requested, and the request is still
            // sent.
            long posIds = 0;
            try {
                if (!TextUtils.isEmpty(posId)) {
                    posIds = Long.parseLong(posId);
                }
            } catch (Throwable e) {
            }
            AdScene adScene = new AdScene(posIds);
            KsAdSDK.getAdManager().loadFullScreenVideoAd(adScene, new IAdRequestManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtils.d(TAG, "onLoadFail" + code + "---" + msg);
                    wmRewardListener.onNoAD("请求数据失败");
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    // Only the first ad is kept. A null or empty list is no ad.
                    if (list != null && list.size() > 0) {
                        mFullScreenVideoAd = list.get(0);
                        LogUtils.d(TAG, "onLoadSuccess");
                        wmRewardListener.onAdLoad();
                    } else {
                        wmRewardListener.onNoAD("暂无广告");
                    }
                }
            });
        } catch (Throwable e) {
            // Any exception from init or from setting up the request ends here. Because of the
            // null check, a null listener gets no report.
            LogUtils.d(TAG, "Throwable" + e.toString());
            if (wmRewardListener != null) {
                wmRewardListener.onNoAD("暂无广告");
            }
        }
    }

    public void fullScreenShow() {
        try {
            LogUtils.d(TAG, "rewardShow");
            // A missing ad, or one the SDK no longer marks as enabled, is not shown, and the
            // caller has to load again.
            if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
                LogUtils.d(TAG, "请重新加载广告");
                listen.onNoAD("请重新加载广告");
                return;
            }

            // The interaction listener is attached just before the show call. Each SDK event maps
            // to one listener call: play start to exposure, play end to completion, dismiss to
            // close, playback error to no-ad, and skip and click to their own methods.
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.d(TAG, "onAdClick");
                    listen.onClick();
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.d(TAG, "onAdClosed");

                    listen.onAdClose();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.d(TAG, "onLoadFail" + code + "--" + extra);
                    listen.onNoAD("请求数据失败");
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.d(TAG, "onVideoPlayComplete");
                    listen.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.d(TAG, "onVideoPlayStart");

                    listen.onExposure();
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.d(TAG, "onSkippedVideo");
                    listen.onSkippedVideo();
                }

            });
            mFullScreenVideoAd.showFullScreenVideoAd(activity, null);
        } catch (Throwable e) {
            // If absFullScreen never ran, listen is null, so the failure is swallowed here and not
            // reported.
            if (listen != null) {
                LogUtils.d(TAG, "暂无广告" + e);
                listen.onNoAD("广告加载失败");
            }
        }
    }


}
