package com.talnobex.common;

/**
 * Events of a chuanshanjia banner.
 */
public interface CSJWMBannerListener {
    void onAdReady();

    void onExposure();

    void onNoAd(String error);

    void onClick();
}
