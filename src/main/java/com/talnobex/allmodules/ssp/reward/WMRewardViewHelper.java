/*
 * Starts a reward ad request when constructed. An ad with no playable video is treated like no ad
 * and goes to requestNext. An ad with a video is kept and passed to onAdLoad, from which the
 * listener holds what it needs to build the screen. showAd then only forwards the context and the
 * two orientation codes, and does nothing until an ad is kept.
 */
package com.talnobex.allmodules.ssp.reward;

import android.app.Activity;
import android.content.Context;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageRewardLoadSuccessListener;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiVideoViewGroup;

/**
 * Requests one in-house reward video as soon as it is constructed; showAd hands the loaded ad to
 * the listener, which builds and shows its screen.
 */
public class WMRewardViewHelper {
    private static final String TAG = "WMRewardViewHelper";
    private ImageRewardLoadSuccessListener listener;
    private ApiBean apiBean;

    public WMRewardViewHelper(Activity activity, String appToken, String appId, String posId, String requestId,
                              final ImageRewardLoadSuccessListener listener) {
        this.listener = listener;
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean bean) {
                if (!ApiVideoViewGroup.hasVideo(bean)) {
                    LogUtils.d(TAG, "no video");
                    listener.requestNext();
                    return;
                }
                // Stored before onAdLoad, so a showAd made from inside onAdLoad already finds it.
                apiBean = bean;
                listener.onAdLoad(bean);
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
        // Stays null until an ad with a video has loaded, including after no ad or a non-video ad.
        if (apiBean == null) {
            LogUtils.d(TAG, "showAd: 暂无广告");
            return;
        }
        // For example, a landscape context gives 1 and a 1280 by 720 material gives 1, so the
        // listener receives 1 and 1.
        listener.onAdShow(context, ApiVideoViewGroup.orientation(context),
                ApiVideoViewGroup.videoOrientation(apiBean.getRespObj().getWxad()));
    }
}
