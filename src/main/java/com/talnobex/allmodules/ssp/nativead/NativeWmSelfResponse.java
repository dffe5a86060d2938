/*
 * Describes one native ad as handed to the app: read-only creative and tracking data, plus calls
 * to report exposure, attach a video player to a container, and start or pause that player.
 */
package com.talnobex.allmodules.ssp.nativead;

import android.view.View;

import java.util.List;

public interface NativeWmSelfResponse {
    String getAdTitle();

    String getBrandName();


    String description();

    String getImageSrc();

    int getMaterialHeight();

    int getMaterialWidth();

    String getIconSrc();

    int getCreativeType();

    int getInteractionType();

    int getAppSize();

    List<String> getWinNoticeImgList();


    List<String> getClickImgList();

    String getLanding_page_url();

    void onExposured(View view);

    void onExposuredVideo(View view, View viewMain);


    boolean isVideoAd();

    void startVideo();

    void pauseVideo();

}
