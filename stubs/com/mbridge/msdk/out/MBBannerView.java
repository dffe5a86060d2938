// Stand-in for the Mintegral SDK: a banner view. An empty unit id fails the load; any other loads
// one plain "ad" view, whose first attachment to a window is logged as the impression.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MBBannerView extends FrameLayout {
    private String unitId;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onLoadFailed("unitId is empty");
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("ad");
            ad.setOnClickListener(v -> listener.onClick());
            ad.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onLogImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            addView(ad);
            listener.onLoadSuccessed();
        });
    }

    public void release() {
        removeAllViews();
    }
}
