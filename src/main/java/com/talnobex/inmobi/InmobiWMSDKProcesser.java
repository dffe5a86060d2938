/*
 * splash is built on banner through an adapter listener, so both ad kinds share one InMobiBanner
 * field, one loading path and one teardown. banner parses the placement id and initialises the
 * SDK. In the initialisation callback it creates the banner, attaches the event listener and
 * loads. A later call of either method replaces the stored banner, so the destroy methods act only
 * on the most recent one.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

import java.util.Map;

/**
 * Runs InMobi splash and banner ads: both are a banner placed in the given container once it has
 * loaded. The SDK is initialised with the app id (the InMobi account id) first.
 */
public class InmobiWMSDKProcesser extends AbstractWMSDKProcessor {
    private InMobiBanner inMobiBanner;
    private String TAG = "InmobiWMSDK";

    public InmobiWMSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        // The three zeros fill the pattern, refresh time and animation arguments, which banner
        // never reads. The splash's own activity and fetchDelay are unused, and banner works on
        // the inherited activity field.
        banner(viewGroup, appId, adPosId, 0, 0, 0, new XAdBannerListener() {
            public void onAdRequest() {
                adListener.onAdRequest();
            }

            // Banner readiness is not forwarded to the splash listener.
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

            // A banner close is reported to the splash listener as its dismissal.
            public void onAdClose() {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            // A null or non-numeric id throws before initialisation starts and is reported through
            // the catch block.
            final long placementId = Long.parseLong(adPosId);
            InMobiSdk.init(activity, appId, null, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    if (error != null) {
                        LogUtils.d(TAG, "init" + error.getMessage());
                        listener.onNoAd(error.getMessage());
                        return;
                    }
                    // Created only after initialisation succeeds, so inMobiBanner keeps its
                    // earlier value while initialisation is pending.
                    inMobiBanner = new InMobiBanner(activity, placementId);
                    inMobiBanner.setListener(new BannerAdEventListener() {
                        @Override
                        public void onAdLoadSucceeded(InMobiBanner ad) {
                            LogUtils.d(TAG, "onAdLoadSucceeded");
                            // The listener is told first; the container is then cleared so that it
                            // holds only this banner.
                            listener.onAdReady();
                            viewGroup.removeAllViews();
                            viewGroup.addView(inMobiBanner);
                        }

                        @Override
                        public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                            LogUtils.d(TAG, "onAdLoadFailed" + status.getMessage());
                            listener.onNoAd(status.getMessage());
                        }

                        @Override
                        public void onAdImpression(InMobiBanner ad) {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {
                            listener.onClick();
                        }
                    });
                    inMobiBanner.load();
                }
            });
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {
        try {
            // Null until a successful initialisation has created a banner; failures during destroy
            // are swallowed.
            if (inMobiBanner != null) {
                inMobiBanner.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void splashDestroy() {
        // Splash ads are banners here, so tearing down the splash means tearing down the banner.
        bannerDestroy();
    }
}
