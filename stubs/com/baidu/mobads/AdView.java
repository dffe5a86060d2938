// Stand-in for the baidu SDK: keeps the app sid; a banner view (a TextView) that loads on the main
// thread once built, failing on an empty app sid or placement; attached to a window it reports its
// show, clicked its click.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends TextView {
    public static String appSid;
    private AdViewListener listener;
    private boolean loaded;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public AdView(Context context, String placementId) {
        super(context);
        setText("ad");
        setOnClickListener(v -> listener.onAdClick(new JSONObject()));
        boolean empty = TextUtils.isEmpty(appSid) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdFailed("empty app sid or placement");
                return;
            }
            loaded = true;
            listener.onAdReady(this);
            if (isAttachedToWindow()) {
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onAdShow(new JSONObject());
        }
    }
}
