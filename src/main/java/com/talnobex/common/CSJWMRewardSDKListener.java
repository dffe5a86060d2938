package com.talnobex.common;

/**
 * Events of a chuanshanjia reward video.
 */
public interface CSJWMRewardSDKListener {
    void onAdLoad();

    void onExposure();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void onRewarded(String type);

    void onNoAD(String error);
}
