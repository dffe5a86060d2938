// Stand-in for the baidu SDK: an interstitial; a load fails on an empty app sid or placement, else the
// ad is ready, on the main thread; a show reports present.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean empty = TextUtils.isEmpty(AdView.appSid) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdFailed("empty app sid or placement");
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdPresent());
    }

    public void destroy() {
    }
}
