package com.talnobex.common;

import android.content.Context;

/**
 * How the shell drives an interstitial slot.
 */
public interface InterstitialInterface {
    void setImplement(InterstitialInterface implement);

    boolean isReady();

    void showAd(Context context);

    void closeAd();

    void LoadAd();

    void destroyAd();
}
