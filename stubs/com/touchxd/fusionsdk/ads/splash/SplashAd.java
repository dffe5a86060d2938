// Stand-in for the haoliang SDK: a splash whose view is a TextView; showIn puts it in the container
// and reports the show, clicking it its click.
package com.touchxd.fusionsdk.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private final SplashAdListener listener;
    private final TextView view;

    public SplashAd(Context context, SplashAdListener listener) {
        this.listener = listener;
        view = new TextView(context);
        view.setText("splash ad");
        view.setOnClickListener(v -> listener.onAdClicked());
    }

    public void showIn(ViewGroup container) {
        container.removeAllViews();
        container.addView(view);
        listener.onAdShow();
    }
}
