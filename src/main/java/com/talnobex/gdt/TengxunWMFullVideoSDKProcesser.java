/*
 * Loads a 广点通 full-screen video through UnifiedInterstitialAD. absFullScreen creates the ad with
 * load and interaction callbacks, adds a media listener for video completion, and starts a
 * full-screen load. fullScreenShow later shows the ad on the activity given at construction. The
 * stored listener lets fullScreenShow report onNoAD when no ad object exists. No load timeout is
 * applied, and fullScreenDestroy does nothing.
 */
package com.talnobex.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.common.XAdFullScreenVideoListener;

/**
 * 腾讯 广点通 full-screen video, loaded and shown through the SDK's interstitial in full-screen mode.
 */
public class TengxunWMFullVideoSDKProcesser extends AbsFullScreenVideoProcesser {
    private Activity mActivity;
    private UnifiedInterstitialAD fullScreenAD;
    private XAdFullScreenVideoListener xAdFullScreenVideoListener;

    public TengxunWMFullVideoSDKProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absFullScreen(String appId, String posId, final XAdFullScreenVideoListener listener) {
        try {
            this.xAdFullScreenVideoListener = listener;
            fullScreenAD = new UnifiedInterstitialAD(mActivity, appId, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    listener.onAdLoad();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d("TengxunWMFullVideo", "onNoAD" + adError.getErrorMsg());
                    // The error text is the code and the SDK message joined by "--".
                    listener.onNoAD(adError.getErrorCode() + "--" + adError.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    listener.onExposure();
                }

                @Override
                public void onADClicked() {
                    listener.onClick();
                }

                @Override
                public void onADClosed() {
                    listener.onAdClose();
                }
            });
            // Video completion arrives only through this media listener, not through the main
            // interstitial listener.
            fullScreenAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }
            });
            // The full-screen variant of the load pairs with showFullScreenAD in fullScreenShow.
            fullScreenAD.loadFullScreenAD();
        } catch (Throwable e) {
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void fullScreenShow() {
        if (fullScreenAD != null) {
            // Uses the activity given at construction, not one supplied at show time.
            fullScreenAD.showFullScreenAD(mActivity);
        } else {
            if (xAdFullScreenVideoListener != null) {
                xAdFullScreenVideoListener.onNoAD("暂无广告");
            }
        }
    }

    @Override
    public void fullScreenDestroy() {

    }
}
