/*
 * Routes express native ad requests to CSJWMExpressSDKFactory and relays every callback of the
 * factory, one for one, to the caller's XAdNativeExpressListener. Each nativeExpressAd call builds
 * a new factory for its container, IDs and ad count.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.CSJNAtiveExpressListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.csj.factory.CSJWMExpressSDKFactory;

public class CSJWMExpressSDKKProcesser extends AbstractWMExpressSDKProcessor {

    /**
     * Holds the factory from the latest request, which keeps it referenced while its callbacks may
     * still fire.
     */
    private CSJWMExpressSDKFactory csjwmExpressSDKFactory;
    private Activity activity;

    public CSJWMExpressSDKKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public void nativeExpressAd(ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            // adCount goes to the factory unchanged; the container is where the factory shows the
            // ads.
            csjwmExpressSDKFactory = new CSJWMExpressSDKFactory(activity, adContainer, appId, posId, adCount);
            csjwmExpressSDKFactory.nativeExpressAd(new CSJNAtiveExpressListener() {
                public void onAdRequest() {
                    listener.onAdRequest();
                }

                @Override
                public void onNoAd(String s) {
                    listener.onNoAd(s);
                }

                @Override
                public void onExposure() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                public void onAdClose() {
                    listener.onAdClose();
                }

                public void onADIsVideo(boolean isVideo) {
                    listener.onADIsVideo(isVideo);
                }

                @Override
                public void onAdReady() {
                    listener.onAdReady();
                }
            });
        } catch (Throwable e) {
            // Any Throwable from building the factory or starting the request becomes a single
            // onNoAd with a fixed message.
            listener.onNoAd("暂无广告");
        }
    }
}
