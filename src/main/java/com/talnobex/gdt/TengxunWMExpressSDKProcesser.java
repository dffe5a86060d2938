/*
 * Requests one 广点通 native express ad sized to full width with automatic height and renders the
 * first view returned. The view goes into the container only after rendering succeeds. Load
 * failures and render failures both reach the listener as onNoAd. Exposure, click and close are
 * forwarded, and a close also empties the container. adCount is ignored because the request count
 * is fixed at one.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.common.XAdNativeExpressListener;

import java.util.List;

/**
 * 腾讯 广点通 native express: one ad is requested and its rendered view placed in the container.
 */
public class TengxunWMExpressSDKProcesser extends AbstractWMExpressSDKProcessor {
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private Activity activity;
    private String TAG = "TengxunWMExpress";

    public TengxunWMExpressSDKProcesser(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void nativeExpressAd(final ViewGroup adContainer, String appId, String posId, int adCount, final XAdNativeExpressListener listener) {
        try {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d(TAG, "onNoAD" + adError.getErrorMsg());
                    listener.onNoAd(adError.getErrorCode() + "--" + adError.getErrorMsg());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // An empty or missing list ends the callback here, and the listener hears
                    // nothing for this request.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // onAdReady is sent at load time, before rendering, so a later onRenderFail
                    // can follow it with onNoAd for the same request.
                    listener.onAdReady();
                    LogUtils.d(TAG, "onADLoaded" + list.size());
                    nativeExpressADView = list.get(0);
                    // Rendering runs asynchronously, and the view is attached only in
                    // onRenderSuccess.
                    nativeExpressADView.render();
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    LogUtils.d(TAG, "onRenderFail");
                    listener.onNoAd("onRenderFail");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    LogUtils.d(TAG, "onRenderSuccess");
                    // Clearing first leaves the new ad as the container's only child.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    listener.onExposure();
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    listener.onClick();
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    // The view is removed from the container before the listener is told that the
                    // ad closed.
                    adContainer.removeAllViews();
                    listener.onAdClose();
                }
            });
            nativeExpressAD.loadAD(1);
        } catch (Throwable e) {
            listener.onNoAd("暂无广告");
        }
    }
}
