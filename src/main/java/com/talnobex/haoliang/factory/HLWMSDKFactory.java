/*
 * Shows a splash ad from FusionAdSDK directly in a caller-supplied container and forwards its
 * events to an XAdSplashListener. The constructor stores the activity, container and ids. splash
 * initialises the SDK and starts the load, and the ad shows itself in the container as soon as the
 * SDK creates it. SDK errors and start-up throwables reach the listener as onNoAd, and closing the
 * ad is reported as onAdDismissed.
 */
package com.talnobex.haoliang.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.touchxd.fusionsdk.FusionAdSDK;
import com.touchxd.fusionsdk.ads.splash.SplashAd;
import com.touchxd.fusionsdk.ads.splash.SplashAdListener;
import com.touchxd.fusionsdk.model.AdCode;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.common.XAdSplashListener;

public class HLWMSDKFactory {
    public HLWMSDKFactory(Activity mActivity, ViewGroup mViewgroup, String codeId, String slotId) {
        this.mActivity = mActivity;
        this.mViewgroup = mViewgroup;
        this.codeId = codeId;
        this.slotId = slotId;
        LogUtils.d(TAG, "factory---" + codeId + "--" + slotId);
    }

    private Activity mActivity;
    private ViewGroup mViewgroup;
    private String codeId;
    private String slotId;
    private String TAG = "HLWMExSDK";
    private SplashAd mSplashAd;


    /**
     * Loading and showing happen in one step; there is no separate show call. A throwable from
     * init or from starting the load reaches the caller as no ad.
     */
    public void splash(final XAdSplashListener xAdSplashListener) {
        try {
            FusionAdSDK.init(mActivity);
            // The request's code id is codeId. slotId is logged by the constructor but is not part
            // of the request.
            AdCode adCode = new AdCode.Builder()
                    .setCodeId(codeId)
                    .build();
            FusionAdSDK.loadSplashAd(mActivity, adCode, new SplashAdListener() {
                @Override
                public void onError(int code, int subCode, String msg) {
                    LogUtils.d(TAG, "onError--" + msg);
                    xAdSplashListener.onNoAd(msg);
                }

                @Override
                public void onSplashAdCreated(SplashAd splashAd) {
                    LogUtils.d(TAG, "onSplashAdCreated");
                    // The created ad is kept in mSplashAd, so this instance holds a reference to
                    // it after it is shown.
                    mSplashAd = splashAd;
                    // 展示广告，并传入广告展示的容器
                    splashAd.showIn(mViewgroup);
                }

                @Override
                public void onSplashAdLoad() {
                    LogUtils.d(TAG, "onSplashAdLoad");
                }

                @Override
                public void onAdClicked() {
                    LogUtils.d(TAG, "onAdClicked");
                    xAdSplashListener.onClick();
                }

                @Override
                public void onAdShow() {
                    LogUtils.d(TAG, "onAdShow");
                    xAdSplashListener.onExposure();
                }

                @Override
                public void onAdClosed() {
                    LogUtils.d(TAG, "onAdClosed");
                    xAdSplashListener.onAdDismissed();
                }
            });
        } catch (Throwable e) {
            // Unlike onError, which passes the SDK's message, this path sends a fixed message.
            // Here the listener is not null-checked.
            xAdSplashListener.onNoAd("暂无广告");
        }

    }

}
