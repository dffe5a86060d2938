/*
 * Shows 广点通 splash and banner ads. splash builds a SplashAD with the given fetch delay and has the
 * SDK fetch and show it in the container in one step. banner creates a UnifiedBannerView, puts it
 * in the container and then starts loading. Both map SDK events onto the caller's listener and
 * report construction failures as onNoAd with a fixed message. Both destroy methods do nothing.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * 腾讯 广点通: splash and banner.
 */
public class TengxunWMSDKProcesser extends AbstractWMSDKProcessor {
    private SplashAD splashAD;
    private UnifiedBannerView bannerView;
    private Activity mActivity;
    private String TAG = "TengxunWMSDK";

    public TengxunWMSDKProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        try {
            LogUtils.d(TAG, "splash");
            splashAD = new SplashAD(activity, appId, adPosId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    adListener.onAdDismissed();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d(TAG, "onNoAD" + adError.getErrorMsg());
                    // The error text joins the code and the SDK message with "--".
                    adListener.onNoAd(adError.getErrorCode() + "--" + adError.getErrorMsg());
                }

                @Override
                public void onADClicked() {
                    adListener.onClick();
                }

                @Override
                public void onADExposure() {
                    adListener.onExposure();
                }
            }, fetchDelay);
            // Fetching and showing happen in this one call; there is no separate show step.
            splashAD.fetchAndShowIn(viewGroup);
        } catch (Throwable e) {
            adListener.onNoAd("暂无广告");
        }
    }

    @Override
    public void banner(ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            bannerView = new UnifiedBannerView(mActivity, appId, adPosId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d(TAG, "onNoAD" + adError.getErrorMsg());
                    listener.onNoAd(adError.getErrorCode() + "--" + adError.getErrorMsg());
                }

                @Override
                public void onADReceive() {
                    listener.onAdReady();
                }

                @Override
                public void onADExposure() {
                    listener.onExposure();
                }

                @Override
                public void onADClosed() {
                    listener.onAdClose();
                }

                @Override
                public void onADClicked() {
                    listener.onClick();
                }
            });
            // The view is placed in the container before loadAD so the ad shows in place when it
            // arrives. Clearing first leaves the banner as the only child.
            viewGroup.removeAllViews();
            viewGroup.addView(bannerView);
            bannerView.loadAD();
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
