package com.talnobex.common;

/**
 * What the app hears of an interstitial slot.
 */
public interface XAdInterstitialListener {
    void onAdRequest();

    void onNoAd(String error);

    void onAdReady();

    void onExposure();

    void onClick();

    void onAdClose();
}
