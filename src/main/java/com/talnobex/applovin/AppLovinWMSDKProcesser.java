/*
 * Runs AppLovin MAX banners for two slot kinds. splash reuses banner through an adapter that maps
 * banner events onto the splash listener, turning a close into a dismiss and dropping the ready
 * event. Each banner call builds a new MaxAdView and stores it in one field that both destroy
 * methods act on. Any throw during setup is reported to the listener as no ad.
 */
package com.talnobex.applovin;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * Runs AppLovin splash and banner ads: both are a MAX banner view placed in the given container
 * once it has loaded.
 */
public class AppLovinWMSDKProcesser extends AbstractWMSDKProcessor {
    private MaxAdView adView;
    private String TAG = "AppLovinWMSDK";

    public AppLovinWMSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        // Zeros for pattern, refresh time and animation, which banner does not read; fetchDelay is
        // not passed on either.
        banner(viewGroup, appId, adPosId, 0, 0, 0, new XAdBannerListener() {
            public void onAdRequest() {
                adListener.onAdRequest();
            }

            // Left empty, so the splash listener gets no ready call from this source.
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

            public void onAdClose() {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            // A new view replaces the field on every call, so bannerDestroy reaches only the
            // latest one.
            adView = new MaxAdView(adPosId, activity);
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    LogUtils.d(TAG, "onAdLoaded");
                    listener.onAdReady();
                    // Clearing the container first keeps a single ad in it when a later load
                    // arrives.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    listener.onExposure();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    listener.onClick();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    LogUtils.d(TAG, "onAdLoadFailed" + error.getMessage());
                    listener.onNoAd(error.getMessage());
                }
            });
            adView.loadAd();
        } catch (Throwable e) {
            // Catching Throwable covers errors as well as exceptions; the listener then gets a
            // fixed no-ad message.
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {
        try {
            // Null until banner has run; any error while destroying is swallowed.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void splashDestroy() {
        // The splash is the same banner view, so destroying it is the same step.
        bannerDestroy();
    }
}
