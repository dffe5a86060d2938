package com.talnobex.common;

/**
 * What the app hears of a full-screen video slot.
 */
public interface XAdFullScreenVideoListener {
    void onAdRequest();

    void onAdLoad();

    void onExposure();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onNoAD(String error);
}
