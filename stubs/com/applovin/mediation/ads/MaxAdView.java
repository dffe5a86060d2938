// Stand-in for the AppLovin MAX SDK: a banner view. An empty ad unit id fails the load; any other
// loads one plain "ad" view, reported displayed once it is on the window.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout implements MaxAd {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the MAX SDK, this stub makes no network request and needs no SDK initialization: any
     * non-empty ad unit id loads a local "ad" TextView in a later main-looper message.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, () -> "Invalid ad unit id");
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("ad");
            ad.setOnClickListener(v -> listener.onAdClicked(this));
            ad.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdDisplayed(MaxAdView.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            addView(ad);
            listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
