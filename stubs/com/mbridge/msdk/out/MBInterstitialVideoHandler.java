// Stand-in for the Mintegral SDK: an interstitial video. An empty unit id fails the load; any
// other delivers one video, whose show reports it shown, then plays it to its end and closes it.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onVideoLoadFail("unitId is empty");
            } else {
                ready = true;
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClose(true));
    }
}
