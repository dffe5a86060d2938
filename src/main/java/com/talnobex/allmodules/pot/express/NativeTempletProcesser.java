/*
 * Shows the in-house native express ad. addToSuper reports the request and fetches one ad through
 * ApiAdLoader; on success showAd inflates a template by resource name, binds text and click
 * handlers, then embeds a video group or loads the image, and only then show adds the layout,
 * tracks the win notice and reports exposure. setNativeListener must come before addToSuper, as
 * every step reports to the listener.
 */
package com.talnobex.allmodules.pot.express;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.WmSelfNativeListener;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiAdViews;
import com.talnobex.allmodules.ssp.nativead.NativeWmSelfResponse;
import com.talnobex.allmodules.ssp.nativead.WMNativeVideoViewGroup;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.common.WmExpressAdListener;
import com.talnobex.utils.CustomVideoView;

import java.util.List;

/**
 * The in-house native express ad: a template with the ad's title, text and image, or its video,
 * and a close control, put into the container given to addToSuper.
 */
public class NativeTempletProcesser {
    private static final String TAG = "NativeTempletProcesser";
    private Activity activity;
    private String appToken;
    private String appId;
    private String posId;
    private String requestId;
    private WmExpressAdListener listener;
    /**
     * The inflated template, kept so show can add it and ondestroy can take it out again.
     */
    private View layout;
    /**
     * Created only for a video ad and null otherwise, which the video controls check before
     * acting.
     */
    private WMNativeVideoViewGroup wmNativeVideoViewGroup;

    public NativeTempletProcesser(Activity activity, String appToken, String appId, String posId, String requestId,
                                  int showTime, Configure configure) {
        this.activity = activity;
        this.appToken = appToken;
        this.appId = appId;
        this.posId = posId;
        this.requestId = requestId;
    }

    /**
     * Must be called before addToSuper, which calls the listener first thing.
     */
    public void setNativeListener(WmExpressAdListener listener) {
        this.listener = listener;
    }

    /** Requests the ad and shows it in the container. */
    public void addToSuper(final ViewGroup container) {
        // Network results reach the callbacks below on the main thread through RequestCall, so
        // showAd does its view work on the UI thread; a failure while preparing the request is
        // reported at once on the calling thread.
        listener.onAdRequests();
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean apiBean) {
                // ApiAdLoader calls onAd only with a non-null wxad, so it needs no check here.
                showAd(container, apiBean.getRespObj().getWxad());
            }

            @Override
            public void onNoAd(String msg) {
                LogUtils.d(TAG, "onNoAd " + msg);
                // No ad: nothing is inflated and onAdNext lets the caller try the next source.
                listener.onAdNext();
            }
        });
    }

    private void showAd(final ViewGroup container, final ApiBean.WxadBean wxad) {
        // Video as WmNative tells it: type 1 with a URL.
        ApiBean.Video video = wxad.getVideo();
        // Example: v_type 1 with a non-empty v_url gives a video ad; v_type 1 with an empty URL,
        // or any other type, uses the image.
        boolean isVideo = video != null && video.getV_type() == 1 && !TextUtils.isEmpty(video.getV_url());
        // Ready and the video flag are reported before inflating, so the listener gets them even
        // when inflation then fails.
        listener.onAdReady();
        listener.onADIsVideo(isVideo);
        try {
            // Views are found by resource name; a missing layout or view, or one of another type,
            // throws and ends in the catch as onNoAD.
            layout = ApiAdViews.inflate(activity, "wm_native_express_layout", container);
            ((TextView) ApiAdViews.find(layout, "wm_express_title")).setText(wxad.getAd_title());
            ((TextView) ApiAdViews.find(layout, "wm_express_desc")).setText(wxad.getDescription());
            // A click anywhere on the template hands the ad to ApiAdViews.click first, then
            // reports the click.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiAdViews.click(view, wxad);
                    listener.onADClicked();
                }
            });
            // Close takes the template out of its container before telling the listener.
            ApiAdViews.find(layout, "wm_express_close").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ondestroy();
                    listener.onADClosed();
                }
            });
            ImageView imageView = (ImageView) ApiAdViews.find(layout, "wm_express_image");
            if (isVideo) {
                // For video the image view is hidden and the video group goes into the template's
                // video slot.
                imageView.setVisibility(View.GONE);
                wmNativeVideoViewGroup = new WMNativeVideoViewGroup(activity, wxad, videoListener);
                ((ViewGroup) ApiAdViews.find(layout, "wm_express_video")).addView(wmNativeVideoViewGroup);
                // A video ad is added at once, without waiting for the video to load.
                show(container, wxad);
            } else {
                // An image ad is added only after the image is shown; a failed image load reports
                // onNoAD and the template never enters the container.
                ApiAdViews.showImage(imageView, wxad.getImage_src(), new ApiAdViews.ShowCallback() {
                    @Override
                    public void onShown() {
                        show(container, wxad);
                    }

                    @Override
                    public void onFailed(String msg) {
                        listener.onNoAD(msg);
                    }
                });
            }
        } catch (Throwable throwable) {
            // Binding errors are reported as no ad, with the error text as the message.
            LogUtils.d(TAG, "showAd " + throwable);
            listener.onNoAD(throwable.toString());
        }
    }

    /**
     * Order: the template is added first, then the win notice URL goes to Constant.track, then
     * exposure is reported.
     */
    private void show(ViewGroup container, ApiBean.WxadBean wxad) {
        container.addView(layout);
        Constant.track(wxad.getWin_notice_url());
        listener.onADExposure();
    }

    /** The video's events: its click (reported by the video itself) and its failures reach the listener. */
    private final WmSelfNativeListener videoListener = new WmSelfNativeListener() {
        @Override
        public void onNativeLoad(List<NativeWmSelfResponse> nativeWmSelfResponses) {
        }

        @Override
        public void onClick() {
            // The video group reports its own clicks, which count the same as a click on the
            // template.
            listener.onADClicked();
        }

        @Override
        public void onNativeFail(String msg) {
            listener.onNoAD(msg);
        }

        @Override
        public void next() {
        }

        @Override
        public void onVideoLoaded() {
            LogUtils.d(TAG, "onVideoLoaded");
        }

        @Override
        public void onVideoStart() {
            LogUtils.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            LogUtils.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            LogUtils.d(TAG, "onVideoResume");
        }

        @Override
        public void onVideoCompleted() {
            LogUtils.d(TAG, "onVideoCompleted");
        }

        @Override
        public void onVideoError(String error) {
            listener.onNoAD(error);
        }
    };

    /**
     * Does nothing for an image ad or before an ad is shown.
     */
    public void startVideo() {
        if (wmNativeVideoViewGroup != null) {
            wmNativeVideoViewGroup.startVideo();
        }
    }

    public void stopVideo() {
        if (wmNativeVideoViewGroup != null) {
            wmNativeVideoViewGroup.pauseVideo();
        }
    }

    /**
     * Mute is set on the CustomVideoView found by name inside the video group; a failed lookup or
     * cast is only logged.
     */
    public void setVideoMute(boolean mute) {
        try {
            if (wmNativeVideoViewGroup != null) {
                ((CustomVideoView) ApiAdViews.find(wmNativeVideoViewGroup, "wm_video_view")).setMute(mute);
            }
        } catch (Throwable throwable) {
            LogUtils.d(TAG, "setVideoMute " + throwable);
        }
    }

    /** Takes the ad out of its container. */
    public void ondestroy() {
        // Does nothing before a template is inflated or once it has no parent, so repeated calls
        // have no further effect.
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
