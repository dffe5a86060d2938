/*
 * Loads one template (express) native ad for a slot and, once it renders, puts its view into the
 * given container. nativeExpressAd sets up the shared SDK holder, creates the loader on first use,
 * builds the slot request, and forwards load errors, readiness, clicks, exposure and render
 * failures to the caller's listener. Any throwable raised during setup or the load call becomes
 * onNoAd with a fixed message.
 */
package com.talnobex.csj.factory;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnobex.common.CSJNAtiveExpressListener;
import com.talnobex.csj.factory.util.SizeSet;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

import java.util.List;

public class CSJWMExpressSDKFactory {
    private Activity activity;
    private ViewGroup mViewgroup;
    private int count;
    private String mAppId;
    private String mSlotId;
    /**
     * Holds the ad from the latest successful load; each load replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Created on the first call and reused by later calls on the same instance.
     */
    private TTAdNative mTTAdNative;
    private boolean show_log = true;

    public CSJWMExpressSDKFactory(Activity activity, ViewGroup viewgroup, String appid, String slotid, int count) {
        this.activity = activity;
        this.mViewgroup = viewgroup;
        this.mAppId = appid;
        this.mSlotId = slotid;
    }

    public void nativeExpressAd(CSJNAtiveExpressListener wmAdCommonListener) {
        try {
            // Runs on every call, before the holder is asked for the manager on the next lines.
            TTAdManagerHolder.init(activity, mAppId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            // If the builder throws, initAdSolot returns null, and that null is passed to the
            // loader as is.
            AdSlot adSlot = initAdSolot(mSlotId, 3);
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message);
                    wmAdCommonListener.onNoAd(message);
                }

                //模板广告加载成功
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result returns without any listener call, so the caller gets
                    // neither onAdReady nor onNoAd.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Readiness is reported before rendering, so a later onRenderFail can still
                    // reach onNoAd after onAdReady.
                    wmAdCommonListener.onAdReady();
                    LogUtil("onNativeExpressAdLoad" + ads.size());
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(0);
                    // The interaction listener is attached before render() so that the render
                    // outcome has a handler.
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil("onRenderFail--" + msg);
                            wmAdCommonListener.onNoAd("msg:" + msg + "--code:" + code);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtil("onRenderSuccess");
                            // Clearing the container first means repeated calls leave at most one
                            // ad view in it.
                            mViewgroup.removeAllViews();
                            mViewgroup.addView(view);
                        }
                    });
                    mTTAd.render();
                }
            });
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            // This is the only place in the class that checks the listener for null before calling
            // it.
            if (wmAdCommonListener != null) {
                wmAdCommonListener.onNoAd("暂无广告");
            }
        }
    }

    /**
     * 初始化广告位
     *
     * @param id    广告id
     * @param count 条数（未使用，固定请求1条）
     * @return 广告位配置，构建失败时为 null
     */
    private AdSlot initAdSolot(String id, int count) {
        // Returns null if building throws; the accepted express view size comes from SizeSet.
        AdSlot adSlot = null;
        try {
            adSlot = new AdSlot.Builder().setCodeId(id).setAdCount(1) //请求广告数量为1条
                    .setExpressViewAcceptedSize(SizeSet.nativeWidth, SizeSet.nativeHeight).setSupportDeepLink(true).build();
        } catch (Throwable e) {
        }
        return adSlot;
    }

    /**
     * Writes to the debug log under the class tag only while show_log is true; nothing in this
     * class sets it false.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMExpressSDKFactory", msg);
        }
    }
}
