package com.talnobex.allmodules.ssp.interstitial;

/**
 * Events of the in-house interstitial; onNext moves the waterfall on.
 */
public interface WmInterstitialAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onNext();

    void onAdReady();

    void onAdFailed(String error);
}
