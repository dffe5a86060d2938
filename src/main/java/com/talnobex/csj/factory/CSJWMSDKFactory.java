/*
 * Loads a chuanshanjia splash or banner ad for one slot and puts its view into the container given
 * at construction. Each call initialises the SDK with the app id, and the TTAdNative is created
 * once and shared by both kinds of ad. A load error or a Throwable during setup reaches the
 * listener as onNoAd; on a load the factory wires the interaction callbacks and then replaces the
 * container's children with the ad's view. For splash, skip and countdown end both report
 * onAdDismissed.
 */
package com.talnobex.csj.factory;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talnobex.common.CSJWMBannerListener;
import com.talnobex.common.CSJWMSDKListener;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

/**
 * Loads one splash or banner ad and places its view in the given container. Results go to the
 * listener passed to splash or banner.
 */
public class CSJWMSDKFactory {
    private Activity activity;
    /**
     * Both methods clear this container, so a splash and a banner from one factory replace each
     * other.
     */
    private ViewGroup mViewgroup;
    private String mAppId;
    private String mSlotId;
    /**
     * Created lazily by whichever method runs first, then reused by both.
     */
    private TTAdNative mTTAdNative;
    private boolean show_log = true;

    public CSJWMSDKFactory(Activity activity, ViewGroup viewgroup, String appId, String slotId) {
        this.activity = activity;
        this.mViewgroup = viewgroup;
        this.mAppId = appId;
        this.mSlotId = slotId;
    }

    /**
     * The listener must be non-null, since the SDK callbacks use it without a check; only the
     * catch block tests it.
     */
    public void splash(CSJWMSDKListener wmAdCommonListener) {
        try {
            TTAdManagerHolder.init(activity, mAppId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            // 1080 by 1920 is a portrait full-screen size for the splash image.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(mSlotId).setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920).build();
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message);
                    wmAdCommonListener.onNoAd(message);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    LogUtil("onSplashAdLoad");
                    // The interaction listener is attached before the view enters the layout.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil("onAdClicked");
                            wmAdCommonListener.onClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil("onAdShow");
                            wmAdCommonListener.onExposure();
                        }

                        // A skip and a finished countdown both end the splash, so the app gets
                        // onAdDismissed in either case and cannot tell them apart.
                        @Override
                        public void onAdSkip() {
                            LogUtil("onAdSkip");
                            wmAdCommonListener.onAdDismissed();
                        }

                        @Override
                        public void onAdTimeOver() {
                            LogUtil("onAdTimeOver");
                            wmAdCommonListener.onAdDismissed();
                        }
                    });
                    // Clearing first leaves only the splash view in the container.
                    mViewgroup.removeAllViews();
                    mViewgroup.addView(ad.getSplashView());
                }
            });
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            if (wmAdCommonListener != null) {
                wmAdCommonListener.onNoAd("暂无广告");
            }
        }
    }

    public void banner(CSJWMBannerListener wmAdCommonListener) {
        try {
            TTAdManagerHolder.init(activity, mAppId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            // 600 by 90 asks for a wide banner image, a 20:3 ratio.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(mSlotId).setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 90).build();
            mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message);
                    wmAdCommonListener.onNoAd(message);
                }

                @Override
                public void onBannerAdLoad(TTBannerAd ad) {
                    LogUtil("onBannerAdLoad");
                    // onAdReady fires before the interaction listener is set and before the view
                    // is added to the container.
                    wmAdCommonListener.onAdReady();
                    ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil("onAdClicked");
                            wmAdCommonListener.onClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil("onAdShow");
                            wmAdCommonListener.onExposure();
                        }
                    });
                    // Any earlier banner or splash view in the container is replaced.
                    mViewgroup.removeAllViews();
                    mViewgroup.addView(ad.getBannerView());
                }
            });
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            if (wmAdCommonListener != null) {
                wmAdCommonListener.onNoAd("暂无广告");
            }
        }
    }

    /**
     * Debug output under a fixed tag, shown only while show_log is true.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMSDKFactory", msg);
        }
    }
}
