package com.talnobex.allmodules.util;

/**
 * How an in-house source answers the waterfall: successAd when it fills, nextAd to move on.
 */
public interface SelfApiListener {
    void successAd();

    void nextAd();
}
