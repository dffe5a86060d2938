/*
 * Wraps a Facebook interstitial in the popup processor calls. topup stores the listener and
 * creates the ad for the placement id, loadAd attaches the event callbacks and starts the request,
 * and showAd displays the ad. closeAd and destroyAd both release it. The listener and ad fields
 * carry state between these calls, so loadAd and showAd depend on topup having run first. Failures
 * in show and destroy are swallowed, while load failures go to the listener as onNoAd. topupXunfei
 * does nothing and returns null.
 */
package com.talnobex.facebook;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * Drives a Facebook interstitial: topup creates it, loadAd loads, showAd shows.
 */
public class FacebookWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private InterstitialAd interstitialAd;
    private XAdInterstitialListener listener;
    private String TAG = "FacebookWMPopupSDK";

    public FacebookWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, XAdInterstitialListener listener) {
        try {
            this.listener = listener;
            interstitialAd = new InterstitialAd(activity, posId);
        } catch (Throwable e) {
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
        try {
            LogUtils.d(TAG, "loadAd");
            // Callbacks are attached at load time rather than at creation, so no events reach the
            // listener until loadAd has been called.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.d(TAG, "onError" + adError.getErrorMessage());
                    listener.onNoAd(adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    listener.onAdReady();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onClick();
                }

                // Impressions are not forwarded from here. Exposure is reported from
                // onInterstitialDisplayed instead.
                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    listener.onExposure();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    listener.onAdClose();
                }
            }).build());
        } catch (Throwable e) {
            // If topup never ran, interstitialAd is null and the throw ends up here with listener
            // also null, so nothing is reported.
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }
    }

    @Override
    public void showAd() {
        try {
            interstitialAd.show();
        } catch (Throwable e) {

        }
    }

    @Override
    public void closeAd() {
        // Closing releases the ad in the same way as destroyAd.
        destroyAd();
    }

    @Override
    public void destroyAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Throwable e) {

        }
    }
}
