package com.talnobex.common;

/**
 * What the app hears of a banner slot.
 */
public interface XAdBannerListener {
    void onAdRequest();

    void onAdReady();

    void onExposure();

    void onNoAd(String error);

    void onClick();

    void onAdClose();
}
