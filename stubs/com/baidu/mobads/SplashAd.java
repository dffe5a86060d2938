// Stand-in for the baidu SDK: a splash that loads once built, on the main thread, failing on an empty
// app sid or placement; else its view (a TextView) goes in the container and it reports present;
// clicking the view is its click. It never dismisses by itself.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placementId, boolean canClick) {
        boolean empty = TextUtils.isEmpty(AdView.appSid) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdFailed("empty app sid or placement");
                return;
            }
            TextView view = new TextView(context);
            view.setText("splash ad");
            view.setOnClickListener(v -> listener.onAdClick());
            container.removeAllViews();
            container.addView(view);
            listener.onAdPresent();
        });
    }
}
