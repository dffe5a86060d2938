package com.talnobex.common;

import java.util.List;

/**
 * What the app hears of a native ad request.
 */
public interface XAdNativePotListener {
    void onAdRequest();

    void onNativepresent(List<NativeWmResponse> nativeWmResponse);

    void onAdClick();

    void onNoAD(String error);
}
