/*
 * Runs xunfei splash and banner ads. Each call starts the iFlytek module, builds the ad for
 * adPosId with a listener that shows it in viewGroup on receipt and forwards the SDK's events,
 * then loads it. A Throwable during setup ends in onNoAd with the fixed message.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYSplashAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.dex.DexLoader;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * Runs xunfei splash and banner ads. Each ad is shown in the given container as soon as it is
 * received.
 */
public class XunfeiWMSDKProcesser extends AbstractWMSDKProcessor {
    private IFLYSplashAd splashAd;
    private IFLYBannerAd bannerAd;
    private String TAG = "XunfeiWMSDK";

    public XunfeiWMSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, final ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        try {
            LogUtils.d(TAG, "splash--" + adPosId);
            DexLoader.initIFLYADModule(activity);
            splashAd = new IFLYSplashAd(activity, adPosId, new IFLYAdListener() {
                @Override
                public void onAdReceive() {
                    // The splash reports no onAdReady. Receipt goes straight to showing, so
                    // onExposure is the first success event, which is all AdJobs.splash waits for.
                    splashAd.showAd(viewGroup);
                }

                @Override
                public void onAdFailed(AdError adError) {
                    LogUtils.d(TAG, "onAdFailed--" + adError);
                    // Only the description reaches the listener. The log line uses AdError's
                    // string form.
                    adListener.onNoAd(adError.getErrorDescription());
                }

                @Override
                public void onAdExposure() {
                    adListener.onExposure();
                }

                @Override
                public void onAdClick() {
                    adListener.onClick();
                }

                @Override
                public void onAdClose() {
                    // The SDK's close event is reported as onAdDismissed, the splash listener's
                    // name for it.
                    adListener.onAdDismissed();
                }
            });
            splashAd.loadAd();
        } catch (Throwable e) {
            adListener.onNoAd("暂无广告");
        }
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner--" + adPosId);
            DexLoader.initIFLYADModule(activity);
            bannerAd = new IFLYBannerAd(activity, adPosId, new IFLYAdListener() {
                @Override
                public void onAdReceive() {
                    // The banner reports ready before showing, so callers see onAdReady and then
                    // onExposure, the two events AdJobs.banner awaits.
                    listener.onAdReady();
                    bannerAd.showAd(viewGroup);
                }

                @Override
                public void onAdFailed(AdError adError) {
                    LogUtils.d(TAG, "onAdFailed--" + adError);
                    // As for the splash, the listener gets only the error description.
                    listener.onNoAd(adError.getErrorDescription());
                }

                @Override
                public void onAdExposure() {
                    listener.onExposure();
                }

                @Override
                public void onAdClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            });
            bannerAd.loadAd();
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {

    }

    @Override
    public void splashDestroy() {

    }
}
