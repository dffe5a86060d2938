/*
 * Starts an ad request when constructed; an ad with no playable video is treated like no ad and
 * goes to requestNext. With a video, initView builds the screen, the skip control is wired and
 * onAdLoad is called. showAd only passes the context and two orientation codes to the listener.
 * Playback starts when this view is attached to a window, through the base class. The skip control
 * appears at the fifth second of playback. A skip and the end of the video both hand the ad's
 * fields on, to onSkippedVideo and onVideoCompleted.
 */
package com.talnobex.allmodules.ssp.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageFullScreenListener;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiVideoViewGroup;
import com.talnobex.common.XAdFullScreenVideoListener;

/**
 * The in-house full-screen video: requests its ad as soon as it is constructed, and is itself the
 * screen that showAd hands over. The video may be skipped after the first seconds.
 */
public class WMFullScreenViewGroup extends ApiVideoViewGroup {
    private static final String TAG = "WMFullScreenViewGroup";
    /**
     * The base tick calls onSecond with 1, 2, 3 and so on, once a second. The skip shows on the
     * call with 5, and a video that completes before that fifth tick never shows it.
     */
    private static final int SKIP_SECONDS = 5;
    private ImageFullScreenListener listener;
    private View skipView;

    public WMFullScreenViewGroup(Activity activity, String appToken, String appId, String posId, String requestId,
                                 XAdFullScreenVideoListener adListener, final ImageFullScreenListener listener) {
        super(activity);
        this.listener = listener;
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean bean) {
                // A non-video ad cannot fill this screen, so the waterfall moves on instead of
                // calling onAdLoad.
                if (!hasVideo(bean)) {
                    LogUtils.d(TAG, "no video");
                    listener.requestNext();
                    return;
                }
                initView(bean.getRespObj().getWxad());
                // Looked up only after initView, because layoutMain does not exist before it; the
                // layout decides whether the skip starts hidden.
                skipView = layoutMain.findViewById(id("wm_api_skip"));
                skipView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d(TAG, "skip");
                        // The method reference fits the listener's onSkippedVideo to AdFields.to,
                        // so a skip passes the same fields as completion does.
                        handOver(listener::onSkippedVideo);
                    }
                });
                listener.onAdLoad();
            }

            @Override
            public void onNoAd(String msg) {
                LogUtils.d(TAG, "onNoAd " + msg);
                listener.requestNext();
            }
        });
    }

    /**
     * Does nothing until the ad has loaded.
     */
    public void showAd(Context context) {
        // bean is set only by initView, so it stays null until an ad with a video has loaded.
        if (bean == null) {
            LogUtils.d(TAG, "showAd: 暂无广告");
            return;
        }
        // For example, a portrait context gives 2 and a 1080 by 1920 material gives 2, so the
        // listener receives 2 and 2.
        listener.onAdShow(context, orientation(context), videoOrientation(bean));
    }

    @Override
    protected void onSecond(int seconds) {
        if (seconds == SKIP_SECONDS) {
            skipView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onClicked() {
        listener.onAdBarClick();
    }

    @Override
    protected void onVideoEnd() {
        handOver(listener::onVideoCompleted);
    }

    @Override
    protected void onPlayError(String msg) {
        listener.onAdError(msg);
    }
}
