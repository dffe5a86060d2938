// Stand-in for the xunfei SDK: what its splash, banner, express and interstitial ads share. A load
// fails on an empty ad unit id, else the ad is received, on the main thread; showAd puts its view (a
// TextView) in the container and reports the exposure; clicking the view is its click.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

abstract class ViewAd {
    private final Context context;
    private final String adUnitId;
    private final IFLYAdListener listener;
    private TextView view;

    ViewAd(Context context, String adUnitId, IFLYAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        boolean empty = TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdFailed(new AdError("empty ad unit id"));
            } else {
                listener.onAdReceive();
            }
        });
    }

    public void showAd(ViewGroup container) {
        view = new TextView(context);
        view.setText("ad");
        view.setOnClickListener(v -> listener.onAdClick());
        container.removeAllViews();
        container.addView(view);
        listener.onAdExposure();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
