/*
 * Delegates each native express request to a new HLWMExpressSDKFactory built from the activity,
 * container, ids and ad count, and the factory reports to the listener. The field keeps only the
 * latest request's factory. If creating the factory or starting the request throws, the listener
 * gets onNoAd with a fixed message.
 */
package com.talnobex.haoliang;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.haoliang.factory.HLWMExpressSDKFactory;

/**
 * Hands each haoliang express request to a new factory, which reports to the caller's listener.
 */
public class HLWMExpressSDKKProcesser extends AbstractWMExpressSDKProcessor {

    private HLWMExpressSDKFactory hlwmExpressSDKFactory;
    private Activity activity;

    public HLWMExpressSDKKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void nativeExpressAd(ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            hlwmExpressSDKFactory = new HLWMExpressSDKFactory(activity, adContainer, appId, posId, adCount);
            hlwmExpressSDKFactory.nativeExpressAd(listener);
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }
}
