/*
 * Wraps an AdMob interstitial behind the popup processor contract. topup stores the ad unit id and
 * the listener, loadAd requests an ad and keeps the loaded instance, and showAd displays it. The
 * calls therefore have to come in that order, and showAd does nothing until a load has succeeded.
 * The loaded ad's full-screen callbacks are passed to the stored listener as exposure, click and
 * close events. closeAd and destroyAd both drop the held ad, so another loadAd is needed before
 * anything can be shown again.
 */
package com.talnobex.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * Drives an AdMob interstitial: topup keeps the ids and the listener, loadAd loads, showAd shows.
 */
public class AdmobWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    /**
     * The ad unit id that loadAd passes to InterstitialAd.load; it stays null until topup has run.
     */
    private String posId;
    /**
     * Set only by topup and read by every callback below. The catch in loadAd checks it for null
     * before reporting.
     */
    private XAdInterstitialListener listener;
    /**
     * The last ad that loaded successfully. showAd shows it only while it is non-null, and closeAd
     * and destroyAd set it back to null.
     */
    private InterstitialAd interstitialAd;
    private String TAG = "AdmobWMPopupSDK";

    public AdmobWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, XAdInterstitialListener listener) {
        this.posId = posId;
        this.listener = listener;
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
            // The load runs asynchronously: this call returns at once, and later the callback
            // either keeps the ad and reports onAdReady or reports onNoAd with the SDK's error
            // message.
            InterstitialAd.load(activity, posId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    // The content callback is attached before onAdReady fires, so a show started
                    // from inside onAdReady still reports exposure, click and close.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            listener.onClick();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            listener.onAdClose();
                        }
                    });
                    // Readiness is reported only after interstitialAd holds the ad, so a caller
                    // that answers with showAd finds something to show.
                    listener.onAdReady();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    LogUtils.d(TAG, "onAdFailedToLoad" + error.getMessage());
                    listener.onNoAd(error.getMessage());
                }
            });
        } catch (Throwable e) {
            // Any exception thrown while building or starting the request is reported as no ad
            // with a fixed message, but only when a listener was set.
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }
    }

    @Override
    public void showAd() {
        try {
            // Without a loaded ad the call does nothing, and the listener hears nothing.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void closeAd() {
        // Dropping the reference keeps showAd from showing this ad again until a new loadAd
        // succeeds.
        interstitialAd = null;
    }

    @Override
    public void destroyAd() {
        interstitialAd = null;
    }
}
