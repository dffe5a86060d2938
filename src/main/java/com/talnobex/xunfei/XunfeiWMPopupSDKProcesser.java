/*
 * Drives a xunfei interstitial in two steps. topupXunfei stores the container and builds the ad
 * with a listener that forwards its events. loadAd then starts the request, and showAd displays
 * the ad in the stored container. closeAd and destroyAd both destroy the ad. topup only supplies
 * the activity's content frame as that container.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYInterstitialAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.dex.DexLoader;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * Drives a xunfei interstitial, shown in the container given to topupXunfei (topup gives the
 * activity's content view). loadAd, showAd, closeAd and destroyAd all need one of them first.
 */
public class XunfeiWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {

    private IFLYInterstitialAd interstitialAd;
    private ViewGroup mViewGroup;

    public XunfeiWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, XAdInterstitialListener listener) {
        // android.R.id.content gives the activity's content frame, which becomes the ViewGroup
        // that showAd later draws into.
        return topupXunfei(activity.findViewById(android.R.id.content), appId, posId, adPattern, listener);
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, final XAdInterstitialListener listener) {
        try {
            // The container is stored before any SDK work, so showAd has it even if building the
            // ad throws.
            mViewGroup = viewGroup;
            DexLoader.initIFLYADModule(activity);
            interstitialAd = new IFLYInterstitialAd(activity, posId, new IFLYAdListener() {
                @Override
                public void onAdReceive() {
                    // Receipt only reports ready, and nothing is shown here. Unlike the express
                    // and banner processers, the ad appears only when showAd is called after
                    // onAdReady.
                    listener.onAdReady();
                }

                @Override
                public void onAdFailed(AdError adError) {
                    listener.onNoAd(adError.getErrorDescription());
                }

                @Override
                public void onAdExposure() {
                    listener.onExposure();
                }

                @Override
                public void onAdClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            });
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
        // The result is null on every path, whether setup succeeded or not.
        return null;
    }

    @Override
    public void loadAd() {
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        try {
            // A Throwable from showing is swallowed, so a failed show produces no callback.
            interstitialAd.showAd(mViewGroup);
        } catch (Throwable e) {

        }
    }

    @Override
    public void closeAd() {
        try {
            if (interstitialAd != null) {
                // closeAd and destroyAd have the same body. Each destroys the interstitial if one
                // was built and swallows any Throwable.
                interstitialAd.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void destroyAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Throwable e) {

        }
    }
}
