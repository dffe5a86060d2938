package com.talnobex.common;

/**
 * What the app hears of a reward video.
 */
public interface XAdRewardVideoListener {
    void onAdRequest();

    void onAdLoad();

    void onExposure();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void onRewarded(String type);

    void onNoAD(String error);
}
