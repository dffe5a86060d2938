package com.talnobex.common;

/**
 * Events of a chuanshanjia splash ad.
 */
public interface CSJWMSDKListener {
    void onExposure();

    void onAdDismissed();

    void onClick();

    void onNoAd(String error);
}
