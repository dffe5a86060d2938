// Stand-in for the xunfei SDK: a native request; it fails on an empty ad unit id, else delivers one ad,
// on the main thread.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.listener.IFLYNativeListener;

public class IFLYNativeAd {
    private final String adUnitId;
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, String value) {
    }

    public void loadAd() {
        boolean empty = TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdFailed(new AdError("empty ad unit id"));
            } else {
                listener.onAdLoaded(new NativeDataRef());
            }
        });
    }
}
