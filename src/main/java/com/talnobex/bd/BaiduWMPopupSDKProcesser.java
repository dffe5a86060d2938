/*
 * Wraps a Baidu interstitial for the popup slot. topup sets the app id, builds the ad and maps its
 * five events onto the listener, but does not load it; the caller then calls loadAd and, once
 * ready, showAd. closeAd and destroyAd both destroy the ad. topup always returns null, and the
 * Xunfei variant does nothing and returns null.
 */
package com.talnobex.bd;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * Drives a baidu interstitial. loadAd, showAd, closeAd and destroyAd all need topup to have run
 * first.
 */
public class BaiduWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {

    private Activity activity;
    private InterstitialAd interstitialAd;

    public BaiduWMPopupSDKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, final XAdInterstitialListener listener) {
        try {
            // The app id is set through a static call before the ad object is built.
            AdView.setAppSid(activity, appId);
            interstitialAd = new InterstitialAd(activity, posId);
            interstitialAd.setListener(new InterstitialAdListener() {
                @Override
                public void onAdReady() {
                    listener.onAdReady();
                }

                @Override
                public void onAdPresent() {
                    listener.onExposure();
                }

                @Override
                public void onAdClick(InterstitialAd ad) {
                    listener.onClick();
                }

                @Override
                public void onAdDismissed() {
                    listener.onAdClose();
                }

                @Override
                public void onAdFailed(String s) {
                    listener.onNoAd(s);
                }
            });
        } catch (Throwable e) {
            // Any throw during setup, errors included, is reported as no ad with a fixed message.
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
        // Not wrapped in a try like the other calls, so a throw here reaches the caller.
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        try {
            // Shown over the activity given at construction; any failure is dropped without a
            // report.
            interstitialAd.showAd(activity);
        } catch (Throwable e) {

        }
    }

    @Override
    public void closeAd() {
        try {
            // The null check makes a call before topup do nothing.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void destroyAd() {
        try {
            // Same step as closeAd: a null check, then destroy, with errors swallowed.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Throwable e) {

        }
    }
}
