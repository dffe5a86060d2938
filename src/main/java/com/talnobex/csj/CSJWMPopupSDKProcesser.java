/*
 * Wraps CSJ interstitial (popup) ads for the common popup interface. topup builds a
 * CSJWMPopupSDKFactory and relays all six of its callbacks to the caller's listener. loadAd,
 * showAd, closeAd and destroyAd then act on that same factory, so topup must be called first.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.CSJWMInterListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.csj.factory.CSJWMPopupSDKFactory;

public class CSJWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {

    private Activity activity;
    private CSJWMPopupSDKFactory csjwmPopupSDKFactory;

    public CSJWMPopupSDKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public Object topup(String appId, String posId, int adPattern, final XAdInterstitialListener listener) {

        try {
            // adPattern is not passed on; the factory only receives the activity and the two IDs.
            csjwmPopupSDKFactory = new CSJWMPopupSDKFactory(activity,appId,posId);
            csjwmPopupSDKFactory.topup(new CSJWMInterListener() {
                public void onAdRequest() {
                    listener.onAdRequest();
                }

                @Override
                public void onNoAd(String s) {
                    listener.onNoAd(s);
                }

                @Override
                public void onAdReady() {
                    listener.onAdReady();
                }

                @Override
                public void onExposure() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            });
        }catch (Throwable e){
            // Any Throwable while building the factory or starting the request becomes onNoAd with
            // a fixed message.
            listener.onNoAd("暂无广告");
        }
        // Always returns null; results come only through the listener.
        return null;
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, XAdInterstitialListener adInterstitialListener) {
        // This processor takes no action for this entry point and returns null.
        return null;
    }

    /**
     * Acts on the factory from the latest topup call, which must have run.
     */
    @Override
    public void loadAd() {
        csjwmPopupSDKFactory.loadAd();
    }

    @Override
    public void showAd() {
        csjwmPopupSDKFactory.showAd();
    }

    @Override
    public void closeAd() {
        csjwmPopupSDKFactory.closeAd();
    }

    @Override
    public void destroyAd() {
        csjwmPopupSDKFactory.destroyAd();
    }
}
