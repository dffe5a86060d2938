/*
 * Routes the shared end card's two hooks to the full-screen listener: the action control's tap
 * becomes onClick and the close control becomes onAdClose. The constructor takes the fields in the
 * order of ApiVideoViewGroup.AdFields, plus the listeners, showTime, configure and isSkip. Of
 * those fields only the title, images, source, landing URL, type, app id and click list reach the
 * card; isSkip is only logged.
 */
package com.talnobex.allmodules.ssp.fullscreen;

import android.content.Context;

import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageRewardLoadListener;
import com.talnobex.allmodules.ssp.ApiLadingViewGroup;
import com.talnobex.common.XAdFullScreenVideoListener;

import java.util.List;

/**
 * The end card after the in-house full-screen video, played to its end or skipped.
 */
public class WMFullSceenLadingViewGroup extends ApiLadingViewGroup {
    private XAdFullScreenVideoListener adRewardListener;

    public WMFullSceenLadingViewGroup(Context context, String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                                      String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                                      List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                                      List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                                      List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList,
                                      XAdFullScreenVideoListener adRewardListener, int showTime, Configure configure,
                                      ImageRewardLoadListener loadListener, boolean isSkip) {
        // Of the tracking lists only the click list goes to the card, which reports it on the
        // action tap.
        super(context, title, imageUrl, iconUrl, sourceName, clikUrl, type, appid, mClickImageUrlsList, loadListener);
        // Assigned after super returns; the hooks that read it only run on a later tap, so it is
        // set by then.
        this.adRewardListener = adRewardListener;
        LogUtils.d("WMFullSceenLadingViewGroup", "isSkip " + isSkip);
    }

    @Override
    protected void onAppClick() {
        adRewardListener.onClick();
    }

    @Override
    protected void onAppClose() {
        adRewardListener.onAdClose();
    }
}
