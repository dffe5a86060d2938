// Stand-in for the Meta Audience Network (Facebook) SDK: a native ad, drawn by NativeAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<NativeAdListener> config) {
        listener = config.listener;
        config.load(this, placementId, () -> {
        });
    }

    public void destroy() {
    }
}
