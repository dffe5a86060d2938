/*
 * Wraps a 广点通 UnifiedInterstitialAD. topup creates the ad for the app and placement ids and wires
 * its callbacks to the listener. loadAd, showAd, closeAd and destroyAd then act directly on the
 * stored ad. Those four methods have no try block, so an exception from the SDK, or from a null ad
 * when topup never ran, propagates to the caller. topupXunfei does nothing and returns null.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * 腾讯 广点通 interstitial. loadAd, showAd, closeAd and destroyAd need topup to have run first.
 */
public class TengxunWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private Activity activity;
    private UnifiedInterstitialAD interstitialAD;
    private String TAG = "TengxunWMPopup";

    public TengxunWMPopupSDKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, final XAdInterstitialListener listener) {
        try {
            interstitialAD = new UnifiedInterstitialAD(activity, appId, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    listener.onAdReady();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d(TAG, "onNoAD" + adError.getErrorMsg());
                    // The error text takes the form "code: <code>  message: <message>".
                    listener.onNoAd("code: " + adError.getErrorCode() + "  message: " + adError.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    listener.onExposure();
                }

                @Override
                public void onADClicked() {
                    listener.onClick();
                }

                @Override
                public void onADClosed() {
                    listener.onAdClose();
                }
            });
        } catch (Throwable e) {
            // A construction failure reaches the listener at once, and interstitialAD keeps its
            // earlier value.
            listener.onNoAd("暂无广告");
        }
        return null;
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, XAdInterstitialListener adInterstitialListener) {
        return null;
    }

    @Override
    public void loadAd() {
        interstitialAD.loadAD();
    }

    @Override
    public void showAd() {
        interstitialAD.show();
    }

    @Override
    public void closeAd() {
        interstitialAD.close();
    }

    @Override
    public void destroyAd() {
        interstitialAD.destroy();
    }
}
