/*
 * A source-independent native ad that the app reads and binds to its own views; the feed
 * implementation returns null from getView and the URL and video getters, so callers must treat
 * those as absent.
 */
package com.talnobex.common;

import android.view.View;

import java.util.List;

/**
 * One native ad as the app sees it, whatever source served it.
 */
public interface NativeWmResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImageList();

    View getView();

    List<String> getWinUrls();

    List<String> getClickUrls();

    String getVideoUrl();

    String getVideoPreImgurl();

    String getVideoEndImgurl();

    /**
     * In the feed implementation only the first view is registered for show and click tracking;
     * the second is ignored.
     */
    void onExposured(View exposureView, View adView);

    void onExposuredVideo(View exposureView, View videoView, View adView);

    void setNativeAdEventListener(NativeADListener listener);

    void setNativeAdViedeoListener(NativeADVideoListener listener);

    void startVideo();

    void pauseVideo();

    boolean isVideoAd();

    void onVideoAdResume();
}
