package com.talnobex.allmodules.listener;

import android.content.Context;

import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.XAdNativePotListener;

/**
 * A network's native ad: the responses go to the listener, its reports to NativeUpLoad.
 */
public abstract class AbstractWMNativeSDKProcessor {
    protected Context context;

    public AbstractWMNativeSDKProcessor(Context context) {
        this.context = context;
    }

    public abstract void nativeAd(String appId, String posId, XAdNativePotListener listener, NativeUpLoad nativeUpLoad);
}
