/*
 * topup builds the MBInterstitialVideoHandler for the unit id and wires its callbacks to the
 * interstitial listener. loadAd starts loading on that handler, and showAd shows the ad once the
 * handler reports ready. All three methods share the handler field, so topup must have succeeded
 * before loadAd or showAd. Load results arrive only through the listener callbacks.
 */
package com.talnobex.mintegral;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBInterstitialVideoHandler;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

/**
 * Drives a Mintegral interstitial video: topup creates its handler, loadAd loads, showAd shows.
 */
public class MintegralWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private MBInterstitialVideoHandler handler;
    private String TAG = "MintegralWMPopupSDK";

    public MintegralWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, final XAdInterstitialListener listener) {
        try {
            handler = new MBInterstitialVideoHandler(activity, posId);
            handler.setInterstitialVideoListener(new InterstitialVideoListener() {
                @Override
                public void onVideoLoadSuccess(String unitId) {
                    listener.onAdReady();
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    LogUtils.d(TAG, "onVideoLoadFail" + errorMsg);
                    listener.onNoAd(errorMsg);
                }

                @Override
                public void onAdShow() {
                    listener.onExposure();
                }

                @Override
                public void onVideoAdClicked(String unitId) {
                    listener.onClick();
                }

                @Override
                public void onAdClose(boolean isCompleteView) {
                    listener.onAdClose();
                }
            });
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
        // Returns null even on success; the handler stays internal.
        return null;
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, XAdInterstitialListener adInterstitialListener) {
        // Stores nothing and returns null, so it neither prepares nor replaces the handler.
        return null;
    }

    @Override
    public void loadAd() {
        LogUtils.d(TAG, "loadAd");
        // The outcome comes back through onVideoLoadSuccess or onVideoLoadFail, as registered in
        // topup.
        handler.load();
    }

    @Override
    public void showAd() {
        try {
            // If the video has not finished loading, nothing is shown and no callback fires.
            if (handler.isReady()) {
                handler.show();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void closeAd() {

    }

    @Override
    public void destroyAd() {

    }
}
