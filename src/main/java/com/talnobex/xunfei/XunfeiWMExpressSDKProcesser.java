/*
 * Starts the iFlytek ad module, builds a native express ad for posId and loads it. On receipt the
 * listener gets onAdReady and the ad is shown in the container. Exposure, click and close are
 * forwarded one to one. A Throwable during setup ends in onNoAd with the fixed message.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYNativeExpressAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.dex.DexLoader;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;

/**
 * Loads one xunfei native express ad and shows it in the given container once received.
 */
public class XunfeiWMExpressSDKProcesser extends AbstractWMExpressSDKProcessor {
    private IFLYNativeExpressAd expressAd;
    private String TAG = "XunfeiWMExpress";

    public XunfeiWMExpressSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeExpressAd(final ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            LogUtils.d(TAG, "nativeExpressAd--" + posId);
            // The module is started on every call, before the ad object is built.
            DexLoader.initIFLYADModule(activity);
            expressAd = new IFLYNativeExpressAd(activity, posId, new IFLYAdListener() {
                @Override
                public void onAdReceive() {
                    listener.onAdReady();
                    // The callback reads the field, which holds the ad built by the latest call on
                    // this processer.
                    expressAd.showAd(adContainer);
                }

                @Override
                public void onAdFailed(AdError adError) {
                    LogUtils.d(TAG, "onAdFailed--" + adError);
                    // Only the error description goes to the listener. The whole AdError is logged
                    // just above.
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
            expressAd.loadAd();
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }
}
