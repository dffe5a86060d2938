/*
 * Shows Facebook banners at a fixed 50dp height. splash reuses the banner path, translating banner
 * events into splash ones: close becomes dismissed and ready is dropped. The view is added to the
 * container only after onAdLoaded, replacing its children, so a failed request leaves the
 * container as it was. Both destroy methods destroy the last AdView built.
 */
package com.talnobex.facebook;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * Runs Facebook banners, and splash requests too: both are a banner view placed in the given
 * container once it has loaded.
 */
public class FacebookWMBannerSDKProcesser extends AbstractWMSDKProcessor {
    private AdView adView;
    private String TAG = "FacebookWMBannerSDK";

    public FacebookWMBannerSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        // activity and fetchDelay are not used; the three zeros fill banner's adpattern,
        // updateTime and adAnim, which banner ignores.
        banner(viewGroup, appId, adPosId, 0, 0, 0, new XAdBannerListener() {
            public void onAdRequest() {
                adListener.onAdRequest();
            }

            // Dropped because the splash listener has no ready event.
            public void onAdReady() {
            }

            public void onExposure() {
                adListener.onExposure();
            }

            public void onNoAd(String s) {
                adListener.onNoAd(s);
            }

            public void onClick() {
                adListener.onClick();
            }

            // A banner close is reported to the splash listener as dismissed.
            public void onAdClose() {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            // appId is not used; AdSize.BANNER_HEIGHT_50 fixes the height at 50dp, and the field
            // is replaced on every call.
            adView = new AdView(activity, adPosId, AdSize.BANNER_HEIGHT_50);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.d(TAG, "onError" + adError.getErrorMessage());
                    listener.onNoAd(adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    listener.onAdReady();
                    // Added only after a successful load, so an error never leaves an empty ad
                    // view in the container.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    listener.onExposure();
                }
            }).build());
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void splashDestroy() {
        bannerDestroy();
    }
}
