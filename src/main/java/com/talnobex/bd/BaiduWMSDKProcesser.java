/*
 * Bridges Baidu splash and banner ads to the app's splash and banner listeners. splash registers
 * the app id, then builds a SplashAd for the given container and maps each SDK callback to one
 * listener event. banner builds an AdView for the slot, attaches a listener that does the same
 * mapping, and puts the view into the container right away, before the SDK reports a load. In both
 * methods any Throwable raised during setup reaches the listener as onNoAd with a fixed message,
 * and the destroy methods do nothing.
 */
package com.talnobex.bd;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

import org.json.JSONObject;

/**
 * Runs baidu splash and banner ads in the given container, reporting to the caller's listener.
 */
public class BaiduWMSDKProcesser extends AbstractWMSDKProcessor {
    private Activity mActivity;
    private AdView adView;
    private String TAG = "BaiduWMSDK";

    public BaiduWMSDKProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        try {
            LogUtils.d(TAG, "splash--" + appId + "--" + adPosId);
            AdView.setAppSid(activity, appId);
            // Building the SplashAd is what starts the request; no reference to it is kept, so
            // splashDestroy has no object it could release.
            new SplashAd(activity, viewGroup, new SplashAdListener() {
                @Override
                public void onAdPresent() {
                    adListener.onExposure();
                }

                @Override
                public void onAdDismissed() {
                    adListener.onAdDismissed();
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtils.d(TAG, "onAdFailed--" + s);
                    adListener.onNoAd(s);
                }

                @Override
                public void onAdClick() {
                    adListener.onClick();
                }
            }, adPosId, true);
        } catch (Throwable e) {
            adListener.onNoAd("暂无广告");
        }
    }

    @Override
    public void banner(ViewGroup viewGroup, String appId, String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            LogUtils.d(TAG, "banner--" + appId + "--" + adPosId);
            AdView.setAppSid(activity, appId);
            // The view is kept in a field, so each banner call replaces the reference from the
            // previous call.
            adView = new AdView(activity, adPosId);
            adView.setListener(new AdViewListener() {
                @Override
                public void onAdReady(AdView view) {
                    listener.onAdReady();
                }

                @Override
                public void onAdShow(JSONObject info) {
                    listener.onExposure();
                }

                @Override
                public void onAdClick(JSONObject info) {
                    listener.onClick();
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtils.d(TAG, "onAdFailed--" + s);
                    listener.onNoAd(s);
                }
            });
            // Old children are cleared first, so the container holds only this banner; it is added
            // before any ad has loaded, unlike the Facebook processor, which waits for a load.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }

    @Override
    public void bannerDestroy() {

    }

    @Override
    public void splashDestroy() {

    }
}
