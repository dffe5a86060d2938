/*
 * Requests one Facebook native ad for the placement id and, once it loads, replaces the
 * container's contents with a template view rendered from it. Error, load, click and impression
 * events go to the caller's listener. The nativeAd field holds the most recent request, and the
 * load callback renders from that field. appId and adCount are not used.
 */
package com.talnobex.facebook;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;

/**
 * Loads one Facebook native ad and places its template view in the given container.
 */
public class FacebookWMExpressSDKKProcesser extends AbstractWMExpressSDKProcessor {
    private NativeAd nativeAd;
    private String TAG = "FacebookWMExpressSDK";

    public FacebookWMExpressSDKKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeExpressAd(final ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            // Any exception while building or starting the request lands in the catch below and
            // reaches the listener as onNoAd with a fixed message.
            nativeAd = new NativeAd(activity, posId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.d(TAG, "onError" + adError.getErrorMessage());
                    listener.onNoAd(adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    // The listener hears onAdReady before the view is attached. The container is
                    // cleared first, so the rendered ad becomes its only child.
                    listener.onAdReady();
                    adContainer.removeAllViews();
                    adContainer.addView(NativeAdView.render(activity, nativeAd));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // The SDK's impression logging is what the caller receives as exposure.
                    listener.onExposure();
                }
            }).build());
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }
}
