// Stand-in for the Tencent GDT (guangdiantong) SDK: an interstitial (a dialog with a plain "ad" view)
// or a full-screen video (plays to its end); a load fails on an empty id, else delivers one ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty id"));
                return;
            }
            listener.onADReceive();
        });
    }

    /**
     * The GDT SDK loads a video here; this stub only runs the same check as loadAD.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        handler.post(() -> {
            TextView view = new TextView(activity);
            view.setText("ad");
            view.setOnClickListener(v -> listener.onADClicked());
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> listener.onADClosed());
            dialog.show();
            listener.onADExposure();
        });
    }

    /**
     * Its activity argument is unused in this stub, which plays no video and reports exposure,
     * completion and close at once.
     */
    public void showFullScreenAD(Activity activity) {
        handler.post(() -> {
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
    }
}
