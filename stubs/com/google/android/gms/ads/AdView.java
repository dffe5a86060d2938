// Stand-in for the Google Mobile Ads (AdMob) SDK: a banner view. An empty ad unit id fails the load; any other
// loads one plain "ad" view, reported as an impression once it is on the window.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("ad");
            ad.setOnClickListener(v -> adListener.onAdClicked());
            ad.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    adListener.onAdImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            adListener.onAdLoaded();
            addView(ad);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
