package com.talnobex.common;

/**
 * What the app hears of a splash ad.
 */
public interface XAdSplashListener {
    void onAdRequest();

    void onExposure();

    void onAdDismissed();

    void onClick();

    void onNoAd(String error);
}
