package com.talnobex.allmodules.listener;

import android.content.Context;

import com.talnobex.allmodules.bean.ApiBean;

/**
 * Load and hand-over of the in-house reward video.
 */
public interface ImageRewardLoadSuccessListener {
    void onAdLoad(ApiBean apiBean);

    void requestNext();

    void onAdShow(Context context, int orientation, int videoOrientation);
}
