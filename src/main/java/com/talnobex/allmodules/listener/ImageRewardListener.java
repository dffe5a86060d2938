/*
 * Callback set for the in-house reward video. Unlike ImageFullScreenListener, onAdShow takes only
 * a Context and there is no skip callback; onVideoCompleted passes the same ad fields and nine URL
 * lists.
 */
package com.talnobex.allmodules.listener;

import android.content.Context;

import java.util.List;

/**
 * Playback events of the in-house reward video.
 */
public interface ImageRewardListener {
    void onAdShow(Context context);

    void onAdLoad();

    void onAdBarClick();

    void onAdClose();

    void onVideoCompleted(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                          String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                          List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                          List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                          List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList);

    void onRewardVertify(String type);

    void onAdError(String msg);

    void requestNext();
}
