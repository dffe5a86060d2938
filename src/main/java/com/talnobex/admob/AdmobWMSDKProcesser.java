/*
 * Shows AdMob banners and serves splash requests through the same banner path. splash wraps its
 * splash listener in a banner listener that passes on request, exposure, no-ad and click events,
 * turns a banner close into onAdDismissed, and leaves banner readiness unreported. Each banner
 * call builds a new AdView, keeps it in the one adView field, and adds it to the container only
 * once it has loaded. bannerDestroy destroys the most recently created AdView, and splashDestroy
 * does the same.
 */
package com.talnobex.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * Runs AdMob splash and banner ads: both are a banner view placed in the given container once it
 * has loaded.
 */
public class AdmobWMSDKProcesser extends AbstractWMSDKProcessor {
    /**
     * Holds only the most recent view. A second banner or splash call replaces it, so the destroy
     * methods reach only the latest one.
     */
    private AdView adView;
    private String TAG = "AdmobWMSDK";

    public AdmobWMSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        // A splash is served as a standard banner in the given container, with the banner's
        // pattern, refresh and animation arguments passed as 0.
        banner(viewGroup, appId, adPosId, 0, 0, 0, new XAdBannerListener() {
            public void onAdRequest() {
                adListener.onAdRequest();
            }

            // Readiness is not passed to the splash listener; it first hears about a shown ad
            // through onExposure.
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

            // A banner close is reported to the splash side as a dismissal.
            public void onAdClose() {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            // The view is built on the processor's own activity, the one handed to the
            // constructor.
            adView = new AdView(activity);
            // AdSize.BANNER is AdMob's fixed 320x50 dp banner size.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adPosId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.d(TAG, "onAdLoaded");
                    // onAdReady fires just before the view is attached, so at that moment the
                    // container still holds its old children.
                    listener.onAdReady();
                    // Clearing the container first leaves this banner as its only child and
                    // replaces whatever was shown before.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    LogUtils.d(TAG, "onAdFailedToLoad" + error.getMessage());
                    listener.onNoAd(error.getMessage());
                }

                @Override
                public void onAdImpression() {
                    listener.onExposure();
                }

                @Override
                public void onAdClicked() {
                    listener.onClick();
                }
            });
            // The request starts asynchronously. Until onAdLoaded runs, the view is not in any
            // layout.
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            // Exceptions thrown while building the view or starting the request become onNoAd with
            // a fixed message.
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
        // Splash and banner share adView, so this destroys whichever of the two was created last.
        bannerDestroy();
    }
}
