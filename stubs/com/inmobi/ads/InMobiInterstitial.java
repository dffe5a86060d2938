// Stand-in for the InMobi SDK: an interstitial, rewarded or not. A load before the SDK is
// initialised fails; any other delivers one ad, whose show reports it displayed, then plays it to
// its end: rewards unlocked, then dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!InMobiSdk.isSDKInitialized()) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("SDK not initialized"));
            } else {
                ready = true;
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdDisplayed(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            HashMap<Object, Object> rewards = new HashMap<>();
            rewards.put("coins", 1);
            listener.onRewardsUnlocked(this, rewards);
            listener.onAdDismissed(this);
        });
    }
}
