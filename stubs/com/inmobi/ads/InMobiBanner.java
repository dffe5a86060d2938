// Stand-in for the InMobi SDK: a banner view. A load before the SDK is initialised fails; any
// other loads one plain "ad" view, whose first attachment to a window is the impression.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

/**
 * The placement id is ignored in this stub, while a real InMobi banner asks for ads of that
 * placement.
 */
public class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!InMobiSdk.isSDKInitialized()) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("SDK not initialized"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("ad");
            ad.setOnClickListener(v -> listener.onAdClicked(this, new HashMap<>()));
            ad.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdImpression(InMobiBanner.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            addView(ad);
            listener.onAdLoadSucceeded(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
