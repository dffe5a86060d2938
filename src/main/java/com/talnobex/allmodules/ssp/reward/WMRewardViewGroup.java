/*
 * Builds the reward video screen from an ad that is already loaded, running initView in the
 * constructor so the video is ready before the view is attached. The close control is made visible
 * and reports onAdClose with no reward. When the video plays to its end, the reward is signalled
 * and the ad's fields are then handed on for the end card. A playback error goes to onAdError.
 */
package com.talnobex.allmodules.ssp.reward;

import android.content.Context;
import android.view.View;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageRewardListener;
import com.talnobex.allmodules.ssp.ApiVideoViewGroup;

/**
 * The screen of the in-house reward video: the reward comes when the video has played to its end;
 * the close control leaves it without one.
 */
public class WMRewardViewGroup extends ApiVideoViewGroup {
    private static final String TAG = "WMRewardViewGroup";
    private ImageRewardListener listener;

    public WMRewardViewGroup(Context context, ApiBean apiBean, final ImageRewardListener listener) {
        super(context);
        this.listener = listener;
        // Must come before the close lookup, since layoutMain is only set by initView.
        initView(apiBean.getRespObj().getWxad());
        View close = layoutMain.findViewById(id("wm_api_close"));
        // Shown whatever the layout sets, so the screen can always be left.
        close.setVisibility(VISIBLE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "close");
                listener.onAdClose();
            }
        });
    }

    @Override
    protected void onShown() {
        listener.onAdShow(context);
    }

    @Override
    protected void onClicked() {
        listener.onAdBarClick();
    }

    @Override
    protected void onVideoEnd() {
        // The reward is signalled, with an empty string, before the fields are handed over for the
        // end card.
        listener.onRewardVertify("");
        handOver(listener::onVideoCompleted);
    }

    @Override
    protected void onPlayError(String msg) {
        listener.onAdError(msg);
    }
}
