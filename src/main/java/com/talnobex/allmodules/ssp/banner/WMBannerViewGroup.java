/*
 * Starts an ad request as soon as it is constructed and, on an ad, builds its banner in showAd.
 * The image is fetched before anything is shown: only once the bitmap is in the view is the layout
 * swapped in, the win notice sent and onAdShow called. No ad, or a failed request, goes to
 * requestNext. Any failure after the ad came, in building the views or loading the image, goes to
 * onNoAD.
 */
package com.talnobex.allmodules.ssp.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiAdViews;
import com.talnobex.allmodules.util.Constant;

/**
 * The in-house image banner: requests its ad as soon as it is built and shows the ad's image in
 * itself, with a close control.
 */
public class WMBannerViewGroup extends FrameLayout {
    private static final String TAG = "WMBannerViewGroup";
    /**
     * Every callback calls this without a null check, so setListener has to run right after
     * construction, before the request started there answers.
     */
    private ImageBannerListener listener;

    public interface ImageBannerListener {
        /** A failure after the ad came. */
        void onNoAD(Exception error);

        void onAdReady();

        void onAdShow();

        void onADClosed();

        void onADClicked();

        /** No ad, or the request failed. */
        void requestNext();
    }

    public WMBannerViewGroup(Activity activity, String appToken, String appId, String posId, ViewGroup groupView,
                             String requestId, int showTime, int showInteral, Configure configure) {
        super(activity);
        // The request is started from the constructor, so one banner instance serves one ad.
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean apiBean) {
                showAd(apiBean.getRespObj().getWxad());
            }

            @Override
            public void onNoAd(String msg) {
                LogUtils.d(TAG, "onNoAd " + msg);
                listener.requestNext();
            }
        });
    }

    public void setListener(ImageBannerListener listener) {
        this.listener = listener;
    }

    private void showAd(final ApiBean.WxadBean wxad) {
        // onAdReady comes before the image is fetched, so it can be followed by either onAdShow or
        // onNoAD.
        listener.onAdReady();
        try {
            // Uses this banner as parent only for layout parameters and does not attach; the
            // layout is added only after its image has loaded.
            final View layout = ApiAdViews.inflate(getContext(), "wm_banner_layout", this);
            ImageView imageView = (ImageView) ApiAdViews.find(layout, "wm_banner_image");
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiAdViews.click(view, wxad);
                    listener.onADClicked();
                }
            });
            // Closing empties the banner but leaves it in its container; destroy also takes it out
            // of the parent.
            ApiAdViews.find(layout, "wm_banner_close").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAllViews();
                    listener.onADClosed();
                }
            });
            ApiAdViews.showImage(imageView, wxad.getImage_src(), new ApiAdViews.ShowCallback() {
                @Override
                public void onShown() {
                    // Clears any earlier content first so the banner holds exactly one layout.
                    removeAllViews();
                    addView(layout);
                    // The win notice is tied to the image actually being shown, so a failed image
                    // load never sends it.
                    Constant.track(wxad.getWin_notice_url());
                    listener.onAdShow();
                }

                @Override
                public void onFailed(String msg) {
                    listener.onNoAD(new Exception(msg));
                }
            });
        } catch (Throwable throwable) {
            // Covers failures such as a missing view id or a failed cast while building the
            // layout.
            LogUtils.d(TAG, "showAd " + throwable);
            listener.onNoAD(new Exception(throwable));
        }
    }

    /** Takes the banner out of its container. */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
