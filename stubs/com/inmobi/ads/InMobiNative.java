// Stand-in for the InMobi SDK: a native ad. A load before the SDK is initialised fails; any
// other delivers one ad, whose primary view is a plain "ad" view: its click is reported, and its
// first attachment to a window is the impression.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiNative {
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!InMobiSdk.isSDKInitialized()) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("SDK not initialized"));
            } else {
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int viewWidthInPixels) {
        TextView ad = new TextView(context);
        ad.setText("ad");
        ad.setOnClickListener(v -> listener.onAdClicked(this));
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdImpression(InMobiNative.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return ad;
    }
}
