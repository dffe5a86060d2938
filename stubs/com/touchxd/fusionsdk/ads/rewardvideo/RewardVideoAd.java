// Stand-in for the haoliang SDK: a reward video that, once shown, plays to its end on the main
// thread: show, complete, reward, close.
package com.touchxd.fusionsdk.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdClosed();
        });
    }
}
