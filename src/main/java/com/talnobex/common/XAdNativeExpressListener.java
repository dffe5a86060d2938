package com.talnobex.common;

/**
 * What the app hears of a native express (template) ad.
 */
public interface XAdNativeExpressListener {
    void onAdRequest();

    void onAdReady();

    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdClose();

    void onADIsVideo(boolean isVideo);
}
