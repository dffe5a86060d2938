// Stand-in for the Meta Audience Network (Facebook) SDK: an interstitial; its show reports it displayed.
package com.facebook.ads;

import android.content.Context;

/**
 * Showing only reports it displayed; this stub never calls onInterstitialDismissed, unlike the
 * real SDK when the user closes the ad.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        config.load(this, placementId, () -> loaded = true);
    }

    public boolean show() {
        if (loaded) {
            listener.onInterstitialDisplayed(this);
        }
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
