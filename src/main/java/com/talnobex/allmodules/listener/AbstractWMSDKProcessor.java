/*
 * Abstract base for a network's splash and banner adapter that keeps the host Activity. splash
 * takes its own Activity and a fetch delay besides the container, ids and listener; banner adds a
 * pattern, update time and animation value, and each format has its own destroy method.
 */
package com.talnobex.allmodules.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * A network's splash and banner, as the slots drive it.
 */
public abstract class AbstractWMSDKProcessor {
    protected Activity activity;

    public AbstractWMSDKProcessor(Activity activity) {
        this.activity = activity;
    }

    public abstract void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, XAdSplashListener adListener);

    public abstract void banner(ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, XAdBannerListener listener);

    public abstract void bannerDestroy();

    public abstract void splashDestroy();
}
