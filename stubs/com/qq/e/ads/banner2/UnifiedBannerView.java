// Stand-in for the Tencent GDT (guangdiantong) SDK: a banner view that fails on an empty id, else
// shows a plain "ad" view and reports receive and exposure.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty id"));
                return;
            }
            TextView view = new TextView(getContext());
            view.setText("ad");
            view.setOnClickListener(v -> listener.onADClicked());
            addView(view);
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
