package com.talnobex.allmodules.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.common.XAdNativeExpressListener;

/**
 * A network's native express (template) ad, rendered into the given container.
 */
public abstract class AbstractWMExpressSDKProcessor {
    protected Activity activity;

    public AbstractWMExpressSDKProcessor(Activity activity) {
        this.activity = activity;
    }

    public abstract void nativeExpressAd(ViewGroup adContainer, String appId, String posId, int adCount, XAdNativeExpressListener listener);
}
