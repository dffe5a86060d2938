/*
 * Loads one native express ad through FusionAdSDK and puts its rendered view into the caller's
 * container, passing SDK events on to an XAdNativeExpressListener. The constructor only stores the
 * activity, container and ids. nativeExpressAd initialises the SDK, requests a single ad, renders
 * it once it loads, and swaps the rendered view into the container when rendering succeeds. Load
 * errors, render failures and any throwable raised while starting the request all reach the
 * listener as onNoAd.
 */
package com.talnobex.haoliang.factory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.touchxd.fusionsdk.FusionAdSDK;
import com.touchxd.fusionsdk.ads.nativ.NativeExpressAd;
import com.touchxd.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.touchxd.fusionsdk.model.AdCode;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.common.XAdNativeExpressListener;

import java.util.List;

public class HLWMExpressSDKFactory {

    private Activity activity;
    private ViewGroup mViewgroup;
    private String mAppId;
    private String mSlotId;
    private String TAG = "HLWMExSDK";
    private NativeExpressAd mNativeExpressAd;

    public HLWMExpressSDKFactory(Activity activity, ViewGroup viewGroup, String mAppId, String mSlotId, int type) {
        this.activity=activity;
        this.mViewgroup = viewGroup;
        this.mAppId = mAppId;
        this.mSlotId = mSlotId;
        LogUtils.d(TAG,"factory---"+mAppId+"--"+mSlotId);
    }

    public void nativeExpressAd(final XAdNativeExpressListener wmAdCommonListener) {
        try {
            FusionAdSDK.init(activity);
            // The request's code id is mAppId. setAdCount(1) asks for a single ad, which is why
            // the load callback reads only the first element.
            AdCode adCode = new AdCode.Builder()
                    .setCodeId(mAppId)
                    .setAdCount(1)
                    .build();
            FusionAdSDK.loadNativeExpressAd(activity, adCode, new NativeExpressAdListener() {
                @Override
                public void onError(int code, int subCode, String msg) {
                    LogUtils.d(TAG,"onError"+msg);
                    wmAdCommonListener.onNoAd(msg);
                }

                @Override
                public void onNativeExpressAdLoad(List<NativeExpressAd> list) {
                    // onAdReady fires before rendering starts, so a ready signal can still be
                    // followed by onNoAd from onRenderFail.
                    wmAdCommonListener.onAdReady();
                    // The ad is kept in mNativeExpressAd and rendered here; its view only arrives
                    // later, in onRenderSuccess.
                    mNativeExpressAd = list.get(0);
                    // 渲染模板
                    mNativeExpressAd.render();
                }

                @Override
                public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {
                    LogUtils.d(TAG,"onAdClicked");
                    wmAdCommonListener.onClick();
                }

                @Override
                public void onAdShow(NativeExpressAd nativeExpressAd) {
                    LogUtils.d(TAG,"onAdShow");
                    wmAdCommonListener.onExposure();
                }

                @Override
                public void onRenderFail(NativeExpressAd nativeExpressAd) {
                    LogUtils.d(TAG,"onRenderFail");
                    wmAdCommonListener.onNoAd("msg:"+nativeExpressAd.toString());
                }

                @Override
                public void onRenderSuccess(NativeExpressAd nativeExpressAd) {
                    LogUtils.d(TAG,"onRenderSuccess");
                    // Clearing the container first means the new ad replaces whatever was shown
                    // there instead of being added beside it.
                    mViewgroup.removeAllViews();
                    mViewgroup.addView(nativeExpressAd.getNativeExpressView());
                }
            });
        }catch (Throwable e){
            LogUtils.d(TAG,"Throwable"+e.toString());
            // The listener is null-checked here because this path reports a failure that stopped
            // the request from starting.
            if (wmAdCommonListener!=null){
                wmAdCommonListener.onNoAd("暂无广告");
            }
        }
    }

}
