package com.talnobex.common;

/**
 * Video events of one native ad, set by the app on a response.
 */
public interface NativeADVideoListener {
    void onADClicked();

    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(String error);
}
