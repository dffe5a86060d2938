/*
 * Serves splash and banner requests by delegating to two factories. splash builds an
 * HLWMSDKFactory around the caller's container. banner builds an HLWMExpressSDKFactory and relays
 * its native express events to the banner listener. Each call replaces the factory stored by the
 * previous call of the same kind.
 */
package com.talnobex.haoliang;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdSplashListener;
import com.talnobex.haoliang.factory.HLWMExpressSDKFactory;
import com.talnobex.haoliang.factory.HLWMSDKFactory;

/**
 * Runs haoliang splash and banner ads. The banner is a native express ad placed in the banner's
 * container.
 */
public class HLWMSDKProcesser extends AbstractWMSDKProcessor {
    private HLWMSDKFactory hlwmsdkFactory;
    private HLWMExpressSDKFactory hlwmExpressSDKFactory;
    private Activity mActivity;
    private String TAG = "HLWMSDK";

    public HLWMSDKProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        try {
            // Uses the activity passed to this call, not the one stored by the constructor.
            hlwmsdkFactory = new HLWMSDKFactory(activity, viewGroup, appId, adPosId);
            hlwmsdkFactory.splash(adListener);
        } catch (Throwable e) {
            adListener.onNoAd("暂无广告");
        }
    }

    @Override
    public void banner(ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "nativeExpressAd");
            // There is no activity parameter here, so this is the activity field inherited from
            // the base class; the trailing 0 is handed to the factory as it stands.
            hlwmExpressSDKFactory = new HLWMExpressSDKFactory(activity, viewGroup, appId, adPosId, 0);
            // The adapter maps each express-ad callback one-to-one onto the banner listener method
            // of the same name, so the banner caller sees the express ad's request, readiness,
            // exposure, click and close events.
            hlwmExpressSDKFactory.nativeExpressAd(new XAdNativeExpressListener() {
                @Override
                public void onAdRequest() {
                    listener.onAdRequest();
                }

                @Override
                public void onNoAd(String s) {
                    listener.onNoAd(s);
                }

                @Override
                public void onExposure() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                // The banner listener has no video flag, so this callback is dropped.
                @Override
                public void onADIsVideo(boolean isVideo) {

                }

                @Override
                public void onAdReady() {
                    listener.onAdReady();
                }
            });
        } catch (Throwable e) {
            // Only catches failures from constructing or starting the factory; errors reported
            // later arrive through onNoAd above.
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
