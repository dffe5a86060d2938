package com.talnobex.common;

/**
 * Events of a chuanshanjia express ad.
 */
public interface CSJNAtiveExpressListener {
    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdReady();
}
