/*
 * Builds the page shown after an in-house reward video on top of ApiLadingViewGroup. It passes the
 * base view the creative's title, image, icon, source name, click URL, type, app id,
 * click-tracking list and load listener. It then turns the base view's click and close hooks into
 * the reward listener's onClick and onAdClose.
 */
package com.talnobex.allmodules;

import android.content.Context;

import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.listener.ImageRewardLoadListener;
import com.talnobex.allmodules.ssp.ApiLadingViewGroup;
import com.talnobex.common.XAdRewardVideoListener;

import java.util.List;

/**
 * The end card after the in-house reward video.
 */
public class WMRewardLadingViewGroup extends ApiLadingViewGroup {
    /**
     * The reward video's listener, so that clicks and closes on the end card are reported as
     * events of the same video ad.
     */
    private XAdRewardVideoListener adRewardListener;

    public WMRewardLadingViewGroup(Context context, String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                                   String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                                   List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                                   List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                                   List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList,
                                   XAdRewardVideoListener adRewardListener, int showTime, Configure configure,
                                   ImageRewardLoadListener loadListener) {
        // Of the tracking lists, only the click list is handed to the base view.
        super(context, title, imageUrl, iconUrl, sourceName, clikUrl, type, appid, mClickImageUrlsList, loadListener);
        this.adRewardListener = adRewardListener;
    }

    @Override
    protected void onAppClick() {
        // A click on the end card is reported to the reward listener as an ad click.
        adRewardListener.onClick();
    }

    @Override
    protected void onAppClose() {
        // Closing the end card is reported as the reward ad's close.
        adRewardListener.onAdClose();
    }
}
