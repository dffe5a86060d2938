// Stand-in for the Meta Audience Network (Facebook) SDK: a banner view, showing one plain "ad" view once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public LoadConfig<AdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<AdListener> config) {
        config.load(this, placementId, () -> addView(NativeAdView.adView(getContext(), this, config.listener)));
    }

    public void destroy() {
        removeAllViews();
    }
}
