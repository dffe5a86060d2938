// Stand-in for the Meta Audience Network (Facebook) SDK: the load config each ad builds (buildLoadAdConfig), holding its
// listener. An empty placement id fails the load; any other delivers one ad, on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadConfig<L extends AdListener> {
    L listener;

    public LoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadConfig<L> build() {
        return this;
    }

    void load(Ad ad, String placementId, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError("Invalid placement id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
