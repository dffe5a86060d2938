package com.talnobex.common;

/**
 * Events of a reward video of the xianguo and kuaishou factories.
 */
public interface XGVideoListener {
    void onAdLoad();

    void onExposure();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void onRewarded(String type);

    void onNoAD(String error);
}
