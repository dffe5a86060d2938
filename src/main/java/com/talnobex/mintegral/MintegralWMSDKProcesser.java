/*
 * banner creates an MBBannerView on the inherited activity, initialises it at the standard size
 * for the unit id, wires its callbacks to the banner listener and loads it. On success the
 * container is cleared and the view added. splash reuses banner through an adapter listener, so
 * both share the bannerView field, and splashDestroy releases the same view as bannerDestroy. Each
 * call replaces the stored view, so a destroy acts only on the latest one.
 */
package com.talnobex.mintegral;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

/**
 * Runs Mintegral splash and banner ads: both are a banner view placed in the given container once
 * it has loaded. Closing the banner dismisses the splash.
 */
public class MintegralWMSDKProcesser extends AbstractWMSDKProcessor {
    private MBBannerView bannerView;
    private String TAG = "MintegralWMSDK";

    public MintegralWMSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        // The zeros fill the pattern, refresh time and animation arguments, which banner does not
        // read; the splash's activity, appId and fetchDelay are not used either.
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

            public void onAdClose() {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void banner(final ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner");
            // A new view is built on every call and replaces the field.
            bannerView = new MBBannerView(activity);
            // Only adPosId identifies the unit; appId is never passed to the view.
            bannerView.init(new BannerSize(BannerSize.STANDARD_TYPE, 0, 0), adPosId);
            bannerView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadFailed(String msg) {
                    LogUtils.d(TAG, "onLoadFailed" + msg);
                    listener.onNoAd(msg);
                }

                @Override
                public void onLoadSuccessed() {
                    LogUtils.d(TAG, "onLoadSuccessed");
                    // The listener hears readiness before the view is attached, and clearing the
                    // container first means it holds only this banner.
                    listener.onAdReady();
                    viewGroup.removeAllViews();
                    viewGroup.addView(bannerView);
                }

                @Override
                public void onLogImpression() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                @Override
                public void onCloseBanner() {
                    listener.onAdClose();
                }
            });
            bannerView.load();
        } catch (Throwable e) {
            // Only synchronous failures arrive here; load failures come through onLoadFailed.
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {
        try {
            if (bannerView != null) {
                // Releases only the view stored by the latest banner call; errors during release
                // are swallowed.
                bannerView.release();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void splashDestroy() {
        // Splash ads are the same banner view, so tearing down the splash means tearing down the
        // banner.
        bannerDestroy();
    }
}
