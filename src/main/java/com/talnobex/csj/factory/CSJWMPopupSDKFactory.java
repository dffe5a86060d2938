/*
 * Loads and shows an interstitial (popup) template ad in three separate steps, called in order:
 * topup stores the listener and prepares the SDK holder and loader, loadAd requests one ad and
 * renders it, and showAd displays it on the activity. Load errors, render failures, readiness,
 * clicks, exposure and dismissal all go to the stored CSJWMInterListener, and every such call is
 * guarded against a null listener. closeAd and destroyAd both destroy the held ad and swallow any
 * throwable.
 */
package com.talnobex.csj.factory;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnobex.common.CSJWMInterListener;
import com.talnobex.csj.factory.util.SizeSet;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

import java.util.List;

public class CSJWMPopupSDKFactory {
    private Activity activity;
    private String appId;
    private String posId;
    private TTAdNative mTTAdNative;
    /**
     * Set by topup; loadAd and showAd only read it, so topup must run first for them to report
     * anything.
     */
    private CSJWMInterListener listener;
    /**
     * Holds the first ad of the latest load; each load replaces it, and destroying it does not
     * clear the field.
     */
    private TTNativeExpressAd ttAd;
    private boolean show_log = true;

    public CSJWMPopupSDKFactory(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    /**
     * Does not request an ad; loadAd does. A throw here leaves mTTAdNative null, which makes a
     * later loadAd do nothing.
     */
    public void topup(CSJWMInterListener wmAdCommonListener) {
        try {
            listener = wmAdCommonListener;
            TTAdManagerHolder.init(activity, appId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }
    }

    public void loadAd() {
        try {
            LogUtil("loadAd");
            // Without a successful topup the loader is null, so nothing is requested and no
            // listener call is made.
            if (mTTAdNative != null) {
                AdSlot adSlot = initAdSolot(posId, 3);
                mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtil("onError" + message);
                        if (listener != null) {
                            // Unlike the other failure paths, this message carries the error code
                            // and the error text, e.g. code 5 and message "x" give "code: 5
                            // message: x".
                            listener.onNoAd("code: " + code + "  message: " + message);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result returns silently; the listener is not notified.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        ttAd = ads.get(0);
                        if (listener != null) {
                            // Readiness is sent before render(), so the caller may call showAd
                            // before onRenderSuccess arrives.
                            listener.onAdReady();
                        }
                        ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdDismiss() {
                                LogUtil("onAdDismiss");
                                if (listener != null) {
                                    listener.onAdClose();
                                }
                            }

                            @Override
                            public void onAdClicked(View view, int type) {
                                LogUtil("onAdClicked");
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                LogUtil("onAdShow");
                                if (listener != null) {
                                    listener.onExposure();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e("ExpressView", "msg--" + msg);
                                if (listener != null) {
                                    // Concatenating with "" turns a null msg into the string
                                    // "null" rather than passing null.
                                    listener.onNoAd(msg + "");
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // A successful render is only logged; the ad appears only once
                                // showAd is called.
                                Log.e("ExpressView", "渲染成功");
                            }
                        });
                        //渲染广告
                        ttAd.render();
                    }
                });
            }
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }

    }

    /**
     * An exception while showing, such as no ad loaded yet, reaches the listener as no ad.
     */
    public void showAd() {
        try {
            // ttAd is not cleared after showing, so a second call hands the same ad object to the
            // SDK again.
            if (mTTAdNative != null) {
                //展示插屏广告
                ttAd.showInteractionExpressAd(activity);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }

    }

    /**
     * Same body as destroyAd; ttAd keeps its reference after destroy().
     */
    public void closeAd() {
        try {
            if (ttAd != null) {
                ttAd.destroy();
            }
        } catch (Throwable e) {

        }
    }

    public void destroyAd() {
        try {
            if (ttAd != null) {
                ttAd.destroy();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 初始化广告位
     * @param id    广告id
     * @param count 条数（未使用，固定请求1条）
     * @return 广告位配置，构建失败时为 null
     */
    private AdSlot initAdSolot(String id, int count) {
        // Returns null if building throws; the accepted express size comes from SizeSet's popup
        // dimensions.
        AdSlot adSlot = null;
        try {
            adSlot = new AdSlot.Builder().setCodeId(id).setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量为1条
                    .setExpressViewAcceptedSize(SizeSet.popWidth, SizeSet.popHeight)
                    .build();
        } catch (Throwable e) {
        }
        return adSlot;
    }

    /**
     * Debug logging, active only while show_log is true.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMPopupSDKFactory", msg);
        }
    }
}
