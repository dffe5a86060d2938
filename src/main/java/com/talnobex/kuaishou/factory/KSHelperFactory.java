/*
 * absReward initialises KsAdSDK with the stored app id, turns the position id into an AdScene and
 * requests reward videos, keeping the first ad returned. rewardShow checks that this ad is present
 * and enabled, attaches an interaction listener that translates playback events, and shows the ad
 * on the stored activity. mRewardVideoAd is filled asynchronously by the load callback, so
 * rewardShow can succeed only after onAdLoad has been reported.
 */
package com.talnobex.kuaishou.factory;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.annotation.Nullable;
import com.talnobex.common.XGVideoListener;

import java.util.List;

/**
 * Loads one reward video ad through KsAdSDK and forwards its events to an XGVideoListener.
 * absReward must run before rewardShow, which reports through the listener stored here.
 */
public class KSHelperFactory {

    private KsRewardVideoAd mRewardVideoAd;
    private String appId;
    private String posId;
    private String TAG = "KSHelperFactory";
    private Activity activity;
    private XGVideoListener listen;

    /**
     * adScalType and groMoreId are only written to the log; nothing else here reads them.
     */
    public KSHelperFactory(Activity activity, String appId, String posId, int adScalType, String groMoreId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        LogUtils.d(TAG, "Factory--" + appId + "--" + posId + "--" + adScalType + "--" + groMoreId);
    }

    public void absReward(XGVideoListener wmRewardListener) {
        try {
            // Kept in a field so that rewardShow reports to the same listener.
            listen = wmRewardListener;

            // Initialisation runs again on every absReward call, with an empty app name and with
            // notifications and debug mode switched on.
            KsAdSDK.init(activity, new SdkConfig.Builder()
                    .appId(appId)
                    .appName("")
                    .showNotification(true)
                    .debug(true)
                    .build());
            // Defaults to 0 when posId is null, empty or not a number. The parse failure is
            // swallowed and the request still goes out, so posId "abc" requests scene 0.
            long posIds = 0;
            try {
                if (!TextUtils.isEmpty(posId)) {
                    posIds = Long.parseLong(posId);
                }
            } catch (Throwable e) {
            }
            AdScene adScene = new AdScene(posIds);
            KsAdSDK.getAdManager().loadRewardVideoAd(adScene, new IAdRequestManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtils.d(TAG, "onLoadFail" + code + "---" + msg);
                    // The SDK's code and message are only logged; the listener gets a fixed
                    // message.
                    wmRewardListener.onNoAD("请求数据失败");
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // A null or empty list produces no callback at all, so the listener hears
                    // neither a load nor a failure.
                    if (list != null && list.size() > 0) {
                        // Only the first ad is kept; any others are dropped.
                        mRewardVideoAd = list.get(0);
                        LogUtils.d(TAG, "onLoadSuccess");
                        wmRewardListener.onAdLoad();
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.d(TAG, "Throwable" + e.toString());
            // A failure anywhere above, including during SDK initialisation, becomes a single
            // no-ad callback.
            if (wmRewardListener != null) {
                wmRewardListener.onNoAD("暂无广告");
            }
        }
    }

    public void rewardShow() {
        try {
            LogUtils.d(TAG, "rewardShow");
            // Covers both a call before any load has arrived and an ad the SDK no longer reports
            // as enabled; the caller then has to load again.
            if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
                LogUtils.d(TAG, "请重新加载广告");
                listen.onNoAD("请重新加载广告");
                return;
            }

            // A new interaction listener is set on every show, replacing any earlier one.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                    // Playback start is what this class reports as exposure.
                    listen.onExposure();
                }

                @Override
                public void onRewardVerify() {
                    LogUtils.d(TAG, "onRewardVerify");
                    // This callback carries no reward name, so an empty string is passed.
                    listen.onRewarded("");
                }
            });
            mRewardVideoAd.showRewardVideoAd(activity, null);
        } catch (Throwable e) {
            // If rewardShow runs before any absReward, listen is still null and the failure ends
            // here without a callback.
            if (listen != null) {
                LogUtils.d(TAG, "暂无广告" + e);
                listen.onNoAD("广告加载失败");
            }
        }
    }
}
