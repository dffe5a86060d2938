/*
 * Splits the interstitial into two steps. loadAd clears any earlier ad and requests a new one,
 * keeping it and calling onAdReady, or calling onNext when there is none. showAd wraps the layout
 * in a dialog, wires the click and close controls and fetches the image. Only once the image is in
 * its view is the dialog shown, the win notice sent and onAdShow called. The dialog field ties a
 * pending image to the dialog that asked for it, so destroy, which dismisses and clears it, keeps
 * a late image from showing anything.
 */
package com.talnobex.allmodules.ssp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiAdViews;
import com.talnobex.allmodules.util.Constant;

/**
 * The in-house interstitial: loadAd requests the ad, showAd shows its image in a dialog with a
 * close control.
 */
public class WMSelfInterstitialAd {
    private static final String TAG = "WMSelfInterstitialAd";
    private Activity activity;
    private String appToken;
    private String appId;
    private String posId;
    private String requestId;
    /**
     * Called without a null check by every callback, so it must be set before loadAd.
     */
    private WmInterstitialAdListener listener;
    private ApiBean.WxadBean wxad;
    private Dialog dialog;

    public WMSelfInterstitialAd(Activity activity, String appToken, String appId, String posId, String requestId,
                                int showTime, Configure configure) {
        this.activity = activity;
        this.appToken = appToken;
        this.appId = appId;
        this.posId = posId;
        this.requestId = requestId;
    }

    public void setWmInterstitialAdListener(WmInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Cleared first so that a showAd during a new request does nothing rather than show the
        // previous ad.
        wxad = null;
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean apiBean) {
                wxad = apiBean.getRespObj().getWxad();
                listener.onAdReady();
            }

            @Override
            public void onNoAd(String msg) {
                LogUtils.d(TAG, "onNoAd " + msg);
                listener.onNext();
            }
        });
    }

    /** Does nothing until loadAd has an ad. */
    public void showAd() {
        if (wxad == null) {
            return;
        }
        // A local copy keeps the click handler and image callback on the ad this call showed, even
        // if a later loadAd replaces the field.
        final ApiBean.WxadBean ad = wxad;
        try {
            // No parent: the dialog takes the layout through setContentView.
            View layout = ApiAdViews.inflate(activity, "wm_interstitial_layout", null);
            ImageView imageView = (ImageView) ApiAdViews.find(layout, "wm_interstitial_image");
            final Dialog adDialog = new Dialog(activity);
            adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside touches do not close it; only the close
            // control dismisses it, and only that path calls onAdDismissed.
            adDialog.setCancelable(false);
            adDialog.setContentView(layout);
            // Recorded before the image fetch so the image callback can check that this dialog is
            // still the current one.
            dialog = adDialog;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiAdViews.click(view, ad);
                    listener.onAdClick();
                }
            });
            ApiAdViews.find(layout, "wm_interstitial_close").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adDialog.dismiss();
                    listener.onAdDismissed();
                }
            });
            ApiAdViews.showImage(imageView, ad.getImage_src(), new ApiAdViews.ShowCallback() {
                @Override
                public void onShown() {
                    // Not after destroy.
                    if (dialog != adDialog) {
                        return;
                    }
                    // If showAd runs twice before the first image arrives, the field holds the
                    // second dialog, so the first call's image returns without showing its dialog.
                    adDialog.show();
                    // The win notice goes out only once the dialog is actually visible.
                    Constant.track(ad.getWin_notice_url());
                    listener.onAdShow();
                }

                @Override
                public void onFailed(String msg) {
                    listener.onAdFailed(msg);
                }
            });
        } catch (Throwable throwable) {
            // Covers failures while inflating, casting or setting up the dialog; the message is
            // the throwable's text.
            LogUtils.d(TAG, "showAd " + throwable);
            listener.onAdFailed(throwable.toString());
        }
    }

    public void destroy() {
        // Clears the field after dismissing, so a second destroy does nothing and a pending image
        // callback no longer matches.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
