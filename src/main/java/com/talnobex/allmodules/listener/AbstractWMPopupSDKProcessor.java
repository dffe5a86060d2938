/*
 * Abstract base for a network's interstitial adapter that keeps the host Activity for subclasses.
 * Both set-up methods take the app id, slot id, an ad pattern and the listener, topupXunfei also a
 * ViewGroup, and each returns an Object whose type is left to the subclass.
 */
package com.talnobex.allmodules.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.common.XAdInterstitialListener;

/**
 * A network's interstitial: topup (or topupXunfei) sets it up, then loadAd, showAd, closeAd, destroyAd.
 */
public abstract class AbstractWMPopupSDKProcessor {
    protected Activity activity;

    public AbstractWMPopupSDKProcessor(Activity activity) {
        this.activity = activity;
    }

    public abstract Object topup(String appId, String posId, int adPattern, XAdInterstitialListener listener);

    public abstract Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, XAdInterstitialListener listener);

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void closeAd();

    public abstract void destroyAd();
}
