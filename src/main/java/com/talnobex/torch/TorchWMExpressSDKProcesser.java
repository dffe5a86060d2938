/*
 * Starts the Torch SDK with appId and asks the ad space named by posId for one native express ad
 * through a loader. When ads arrive, the first one is reported as ready, its show and click events
 * are forwarded to the listener, and its view replaces whatever the container held. A load failure
 * passes the SDK's reason to onNoAd. A Throwable during setup sends the fixed no-ad message
 * instead.
 */
package com.talnobex.torch;

import android.app.Activity;
import android.view.ViewGroup;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeExpressAd;
import com.ak.torch.core.loader.express.TorchNativeExpressAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;

import java.util.List;

/**
 * Loads one Torch express ad and places its view in the given container. appId is passed to
 * initSdk and posId names the ad space.
 */
public class TorchWMExpressSDKProcesser extends AbstractWMExpressSDKProcessor {
    private String TAG = "TorchWMExpress";
    private TorchNativeExpressAdLoader mExpressAdLoader;

    public TorchWMExpressSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeExpressAd(final ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            LogUtils.d(TAG, "nativeExpressAd--" + appId + "--" + posId);
            TorchAd.initSdk(activity, appId, false, false);
            TorchAdSpace tAdspace = new TorchAdSpace(posId);
            tAdspace.setAdNum(1);
            mExpressAdLoader = TorchAd.getNativeExpressAdLoader(activity, new TorchAdLoaderListener<List<TorchNativeExpressAd>>() {
                @Override
                public void onAdLoadSuccess(List<TorchNativeExpressAd> ads) {
                    // Only the first ad is used, matching the single-ad request.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // onAdReady fires before the interaction listener and the view are attached,
                    // so the caller hears of the ad before it sits in the container.
                    listener.onAdReady();
                    TorchNativeExpressAd ad = ads.get(0);
                    ad.setInteractionListener(new TorchNativeExpressAd.InteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.d(TAG, "onAdShow");
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.d(TAG, "onAdClick");
                            listener.onClick();
                        }
                    });
                    // Clearing first leaves the container with exactly this ad's view, even if it
                    // was used by an earlier load. AdJobs.express checks for one child.
                    adContainer.removeAllViews();
                    adContainer.addView(ad.getAdView());
                }

                @Override
                public void onAdLoadFailed(int errCode, String reason) {
                    LogUtils.d(TAG, "onAdLoadFailed--" + errCode + "--" + reason);
                    // The SDK's reason string, not its code, goes to the listener. The code only
                    // reaches the log.
                    listener.onNoAd(reason);
                }
            }, tAdspace);
            // The load starts only if the SDK returned a loader. With no loader, no callback comes
            // at all.
            if (mExpressAdLoader != null) {
                mExpressAdLoader.loadAds();
            }
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }
}
