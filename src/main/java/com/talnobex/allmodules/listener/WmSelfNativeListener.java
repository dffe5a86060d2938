package com.talnobex.allmodules.listener;

import com.talnobex.allmodules.ssp.nativead.NativeWmSelfResponse;

import java.util.List;

/**
 * Events of the in-house native ad; next() moves the waterfall on.
 */
public interface WmSelfNativeListener {
    void onNativeLoad(List<NativeWmSelfResponse> nativeWmSelfResponses);

    void onClick();

    void onNativeFail(String msg);

    void next();

    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(String error);
}
