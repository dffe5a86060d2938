// Stand-in for the haoliang SDK: events of a splash.
package com.touchxd.fusionsdk.ads.splash;

public interface SplashAdListener {
    void onError(int code, int subCode, String msg);

    void onSplashAdCreated(SplashAd ad);

    void onSplashAdLoad();

    void onAdClicked();

    void onAdShow();

    void onAdClosed();
}
