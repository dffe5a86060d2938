/*
 * A single nativeExpressAd call does the whole job. It parses the placement id, initialises
 * InMobi, and creates and loads the native ad from inside the initialisation callback. On success
 * the container is cleared and filled with the ad's primary view, and impressions and clicks go to
 * the listener. Each call replaces the stored native ad.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;

/**
 * Loads one InMobi native ad and places its primary view in the given container. The SDK is
 * initialised with the app id (the InMobi account id) first.
 */
public class InmobiWMExpressSDKProcesser extends AbstractWMExpressSDKProcessor {
    private InMobiNative inMobiNative;
    private String TAG = "InmobiWMExpressSDK";

    public InmobiWMExpressSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeExpressAd(final ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            // Parsed before initialisation, so a null or non-numeric posId fails at once into the
            // catch block and is reported as no ad.
            final long placementId = Long.parseLong(posId);
            InMobiSdk.init(activity, appId, null, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    // On an initialisation error the listener gets the message and no ad is
                    // requested.
                    if (error != null) {
                        LogUtils.d(TAG, "init" + error.getMessage());
                        listener.onNoAd(error.getMessage());
                        return;
                    }
                    inMobiNative = new InMobiNative(activity, placementId, new NativeAdEventListener() {
                        @Override
                        public void onAdLoadSucceeded(InMobiNative ad) {
                            LogUtils.d(TAG, "onAdLoadSucceeded");
                            // Readiness is reported before the view is attached, so the listener
                            // runs while the container still holds its old children.
                            listener.onAdReady();
                            // Clearing first means the container holds only one ad view across
                            // repeated loads.
                            adContainer.removeAllViews();
                            // Sized to the container's width at load time; a container that has
                            // not been laid out yet reports a width of 0.
                            adContainer.addView(ad.getPrimaryViewOfWidth(activity, null, adContainer, adContainer.getWidth()));
                        }

                        @Override
                        public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
                            LogUtils.d(TAG, "onAdLoadFailed" + status.getMessage());
                            listener.onNoAd(status.getMessage());
                        }

                        @Override
                        public void onAdImpression(InMobiNative ad) {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked(InMobiNative ad) {
                            listener.onClick();
                        }
                    });
                    inMobiNative.load();
                }
            });
        } catch (Throwable e) {
            // Only synchronous failures land here; initialisation and load failures arrive through
            // onNoAd in the callbacks.
            listener.onNoAd("暂无广告");
        }
    }
}
