// Stand-in for the fenglan SDK (the code names none, so the package is named for the network): a
// reward video; a load fails on an empty id, else delivers one ad, and showing it plays it to its
// end (show, complete, reward, close).
package com.fenglan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FLRewardVideoAd {
    private final String appId;
    private final String posId;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FLRewardVideoAd(Activity activity, String appId, String posId, Listener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onError(1, "empty id");
                return;
            }
            listener.onAdLoad();
        });
    }

    public void showAd() {
        handler.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdClose();
        });
    }

    public interface Listener {
        void onAdLoad();

        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdClose();

        void onError(int code, String message);
    }
}
