package com.talnobex.common;

/**
 * Events of the in-house native express (template) ad.
 */
public interface WmExpressAdListener {
    void onAdRequests();

    void onAdReady();

    void onNoAD(String error);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onAdNext();

    void onADIsVideo(boolean isVideo);
}
