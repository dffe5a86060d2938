/*
 * The interstitial is created only inside the SDK initialisation callback that loadAd registers.
 * It stays null until that callback runs, and showAd does nothing until then or until the ad
 * reports ready. Every outcome reaches the caller only through the listener kept by topup, whether
 * an initialisation error, a load result or a dismissal, so topup has to come before loadAd.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.common.XAdInterstitialListener;

import java.util.Map;

/**
 * Drives an InMobi interstitial: topup keeps the ids and the listener, loadAd initialises the SDK
 * with the app id and loads, showAd shows.
 */
public class InmboiWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private String appId;
    private String posId;
    private XAdInterstitialListener listener;
    private InMobiInterstitial interstitial;
    private String TAG = "InmboiWMPopupSDK";

    public InmboiWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public Object topup(String appId, String posId, int adPattern, XAdInterstitialListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        // Returns null because no handle exists at this stage.
        return null;
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String posId, int adPattern, XAdInterstitialListener adInterstitialListener) {
        // Stores nothing and returns null, so a later loadAd still uses whatever topup last
        // stored.
        return null;
    }

    @Override
    public void loadAd() {
        try {
            LogUtils.d(TAG, "loadAd");
            // InMobi placement ids are numeric; a null or non-numeric posId throws here and is
            // reported by the catch block below as no ad.
            final long placementId = Long.parseLong(posId);
            // Initialisation completes asynchronously, and the interstitial is built and loaded
            // only after the callback reports no error.
            InMobiSdk.init(activity, appId, null, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    // A non-null Error means initialisation failed. The listener gets its message,
                    // no interstitial is created, and the field keeps its previous value.
                    if (error != null) {
                        LogUtils.d(TAG, "init" + error.getMessage());
                        listener.onNoAd(error.getMessage());
                        return;
                    }
                    interstitial = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {
                        @Override
                        public void onAdLoadSucceeded(InMobiInterstitial ad) {
                            // Only signals readiness; the ad is shown only by an explicit showAd
                            // call.
                            listener.onAdReady();
                        }

                        @Override
                        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                            LogUtils.d(TAG, "onAdLoadFailed" + status.getMessage());
                            listener.onNoAd(status.getMessage());
                        }

                        @Override
                        public void onAdDisplayed(InMobiInterstitial ad) {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
                            listener.onClick();
                        }

                        @Override
                        public void onAdDismissed(InMobiInterstitial ad) {
                            listener.onAdClose();
                        }
                    });
                    interstitial.load();
                }
            });
        } catch (Throwable e) {
            // The listener is null if topup never ran, and then a failure here produces no
            // callback.
            if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        }
    }

    @Override
    public void showAd() {
        try {
            // If load has not yet succeeded, isReady is false; nothing is shown and no callback
            // fires.
            if (interstitial != null && interstitial.isReady()) {
                interstitial.show();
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
