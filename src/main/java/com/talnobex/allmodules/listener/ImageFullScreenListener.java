/*
 * Callback set an in-house full-screen video reports to: showing with a screen and a video
 * orientation, loading, bar clicks, closing, reward verification as a type string, errors, and
 * requestNext for passing the slot on. onVideoCompleted and onSkippedVideo share one parameter
 * list.
 */
package com.talnobex.allmodules.listener;

import android.content.Context;

import java.util.List;

/**
 * Load, hand-over and playback events of the in-house full-screen video.
 */
public interface ImageFullScreenListener {
    void requestNext();

    void onAdShow(Context context, int orientation, int videoOrientation);

    void onAdLoad();

    void onAdBarClick();

    void onAdClose();

    /**
     * Carries the ad's title, image, icon, source, click and download fields, an int type and app
     * id, and nine URL lists, the same set onSkippedVideo receives, so both endings can be handled
     * with the same data.
     */
    void onVideoCompleted(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                          String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                          List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                          List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                          List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList);

    void onRewardVertify(String type);

    void onAdError(String msg);

    void onSkippedVideo(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                        String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                        List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                        List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                        List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList);
}
