package com.talnobex.common;

/**
 * Click events of one native ad, set by the app on a response.
 */
public interface NativeADListener {
    void onADClicked();
}
