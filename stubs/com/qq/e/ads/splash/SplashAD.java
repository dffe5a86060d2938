// Stand-in for the Tencent GDT (guangdiantong) SDK: a splash that fails on an empty id, else puts a
// plain "ad" view in the container, reports exposure, and dismisses itself after 5 s.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty id"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText("ad");
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
            listener.onADExposure();
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onADDismissed();
            }, 5000);
        });
    }
}
