// Stand-in for the baidu SDK: a feed request; it fails on an empty app sid or placement, else delivers
// one ad, on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.AdView;

import java.util.Collections;
import java.util.List;

public class BaiduNative {
    private final String placementId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String placementId, BaiduNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        boolean empty = TextUtils.isEmpty(AdView.appSid) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse()));
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> nativeResponses);

        void onNativeFail(NativeErrorCode reason);
    }
}
