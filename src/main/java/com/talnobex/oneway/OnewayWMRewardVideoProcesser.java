/*
 * Loads and shows a Oneway rewarded video ad and turns SDK events into XAdRewardVideoListener
 * calls. absReward saves the callback, configures the SDK once per process and starts loading.
 * rewardShow shows the ad only when the SDK reports it ready, and rewardDestroy releases it. One
 * owRewardedAdListener serves every ad this instance creates and reads wmRewardListener when each
 * event arrives, so absReward must run before any event or show.
 */
package com.talnobex.oneway;

import android.app.Activity;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayWMRewardVideoProcesser extends AbsRewardVideoProcesser {

    private Activity mActivity;
    private String TAG = "OnewayWMReward";
    private XAdRewardVideoListener wmRewardListener;
    /**
     * Static and shared by all instances, so only the appId of the first absReward call configures
     * the SDK.
     */
    private static boolean isInit;
    private OWRewardedAd owRewardedAd;




    public OnewayWMRewardVideoProcesser(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void absReward(String appId, String pos, int scale, String appName, XAdRewardVideoListener callback) {
        try {
            LogUtils.d(TAG, appId + "--" + scale + "--" + pos + "--" + appName);

            wmRewardListener = callback;

            if (!isInit) {
                //初始化SDK
                LogUtils.d(TAG, "absReward--" + isInit);
                isInit = true;
                OnewaySdk.configure(activity, appId);
            }

            // Each call builds a new ad and replaces the previous reference. rewardShow and
            // rewardDestroy then act only on the newest ad.
            owRewardedAd = new OWRewardedAd(activity, pos, owRewardedAdListener);

            if (owRewardedAd != null) {
                owRewardedAd.loadAd();
            }
        } catch (Throwable e) {
            // Exceptions are reported to the callback passed in, with the exception text appended.
            callback.onNoAD("暂无广告-" + e);
        }

    }

    @Override
    public void rewardDestroy() {
        if (owRewardedAd != null) {
            owRewardedAd.destory();
        }
    }

    @Override
    public void rewardShow() {
        if (owRewardedAd != null) {
            // A loaded ad that is not ready is reported as no-ad with an empty message. When no ad
            // was ever created, nothing is reported.
            if (owRewardedAd.isReady()) {
                owRewardedAd.show(activity, "rewarded ad 1");
            } else {
                wmRewardListener.onNoAD("");
            }

        }
    }

    OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {
        @Override
        public void onAdReady() {
            LogUtils.d(TAG, "onAdReady----");

            wmRewardListener.onAdLoad();
        }

        @Override
        public void onAdShow(String oneWayAdId) {
            LogUtils.d(TAG, "onAdShow");
            wmRewardListener.onExposure();
        }

        @Override
        public void onAdClick(String oneWayAdId) {
            wmRewardListener.onClick();
            LogUtils.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose(String oneWayAdId, OnewayAdCloseType onewayAdCloseType) {
            LogUtils.d(TAG, "onAdClose");
            // Close is reported for every close type; the reward depends only on onAdFinish.
            wmRewardListener.onAdClose();
        }

        @Override
        public void onAdFinish(String oneWayAdId, OnewayAdCloseType onewayAdCloseType, String s) {
            LogUtils.d(TAG, "onAdFinish--" + oneWayAdId);
            // Only a video watched to its end completes and earns the reward, completion first.
            if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                wmRewardListener.onVideoComplete();
                wmRewardListener.onRewarded(oneWayAdId);
            }
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String message) {
            LogUtils.d(TAG, message + "--OnewaySdkError");
            wmRewardListener.onNoAD("" + message);
        }
    };
}
