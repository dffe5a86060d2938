package com.talnobex.common;

import android.content.Context;

/**
 * How the shell drives a banner slot.
 */
public interface IBannerInterface {
    void setImplement(IBannerInterface bannerImpl);

    void onLoad();

    void onShow(Context context);

    boolean isReady();

    void onReset();

    void onStop();

    void onDestroy();

    void onBannerDestroy();
}
