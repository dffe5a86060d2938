package com.talnobex.allmodules.ssp.splash;

/**
 * Events of the in-house splash; nextAd moves the waterfall on.
 */
public interface SplashParentIBiz {
    void onFailed(String error);

    void onSuccess();

    void onDismiss();

    void onClicked();

    void nextAd();

    void onTick(long millisUntilFinished);
}
