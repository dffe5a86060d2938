/*
 * Loads a reward video through FusionAdSDK and shows it on request, turning SDK callbacks into
 * XAdRewardVideoListener calls. absReward must run first: it stores the listener, initialises the
 * SDK and starts the load, and the loaded ad is kept in rewardVideoAd. rewardShow then plays that
 * ad in the stored activity. If no ad has loaded yet, or showing throws, it reports onNoAD
 * instead. Load errors, playback errors and start-up throwables all reach the caller as onNoAD,
 * each with its own message.
 */
package com.talnobex.haoliang.factory;

import android.app.Activity;

import com.touchxd.fusionsdk.FusionAdSDK;
import com.touchxd.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.touchxd.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.touchxd.fusionsdk.model.AdCode;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.common.XAdRewardVideoListener;

public class HLWMRewardVideoFactor {
    private Activity mActivity;
    public String appId;
    public String posId;
    private String TAG = "HLWMExSDK";
    private RewardVideoAd rewardVideoAd;
    private XAdRewardVideoListener listener;


    public HLWMRewardVideoFactor(Activity mActivity, String appId, String mPosId, int type, String gromoreId) {
        this.mActivity = mActivity;
        this.appId = appId;
        this.posId = mPosId;
        LogUtils.d(TAG, "factory---" + appId + "--" + posId);
    }

    public void absReward(final XAdRewardVideoListener wmRewardListener) {
        try {
            // The listener is stored before anything else can throw, so the catch block below and
            // rewardShow can report through it.
            this.listener = wmRewardListener;
            FusionAdSDK.init(mActivity);
            // The request's code id is appId, not posId.
            AdCode adCode = new AdCode.Builder()
                    .setCodeId(appId)
                    .setOrientation(1)
                    .build();
            FusionAdSDK.loadRewardVideoAd(mActivity, adCode, new RewardVideoAdListener() {
                @Override
                public void onError(int code, int subCode, String msg) {
                    LogUtils.d(TAG, "onLoadFail" + code + "---" + subCode + "---" + msg);
                    wmRewardListener.onNoAD("请求数据失败");
                }

                @Override
                public void onRewardVideoAdLoad(RewardVideoAd ad) {
                    // Keeping the ad here is what makes rewardShow work. Until this callback has
                    // run, rewardShow reports no ad.
                    rewardVideoAd = ad;
                    LogUtils.d(TAG, "onLoadSuccess");
                    wmRewardListener.onAdLoad();
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtils.d(TAG, "onRewardVideoCached");
                }

                @Override
                public void onAdShow() {
                    LogUtils.d(TAG, "onAdShow");
                    wmRewardListener.onExposure();
                }

                @Override
                public void onAdClicked() {
                    LogUtils.d(TAG, "onAdClick");
                    wmRewardListener.onClick();
                }

                @Override
                public void onAdClosed() {
                    LogUtils.d(TAG, "onAdClosed");
                    wmRewardListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.d(TAG, "onVideoComplete");
                    wmRewardListener.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    LogUtils.d(TAG, "onVideoError");
                    // A playback error is reported as onNoAD with an empty message, so the caller
                    // sees it the same way as a failed load.
                    wmRewardListener.onNoAD("");
                }

                @Override
                public void onReward() {
                    LogUtils.d(TAG, "onRewardVerify");
                    // The reward is passed on with an empty string, since this SDK callback
                    // supplies no reward details.
                    wmRewardListener.onRewarded("");
                }
            });
        } catch (Throwable e) {
            if (listener != null) {
                listener.onNoAD("暂无广告");
            }
        }
    }

    /**
     * Depends on absReward having stored both the listener and a loaded ad. Without a listener,
     * the no-ad and failure cases are silent.
     */
    public void rewardShow() {
        try {
            if (rewardVideoAd != null) {
                LogUtils.d(TAG, "rewardShow");
                rewardVideoAd.show(mActivity);
            } else {
                if (listener != null) {
                    LogUtils.d(TAG, "暂无广告");
                    listener.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onNoAD("广告加载失败");
            }
        }
    }
}
