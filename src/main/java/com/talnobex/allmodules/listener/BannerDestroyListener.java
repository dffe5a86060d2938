package com.talnobex.allmodules.listener;

/**
 * Told when the banner container leaves or joins the window.
 */
public interface BannerDestroyListener {
    void onBannerViewDetached();

    void onBannerViewAttached();
}
