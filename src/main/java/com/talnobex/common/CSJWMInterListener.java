package com.talnobex.common;

/**
 * Events of a chuanshanjia interstitial.
 */
public interface CSJWMInterListener {
    void onNoAd(String error);

    void onAdReady();

    void onExposure();

    void onClick();

    void onAdClose();
}
