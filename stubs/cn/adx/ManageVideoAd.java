// Stand-in for the xianguo SDK: a reward video; a load fails on a medium or video id of 0, else the ad
// is ready, on the main thread after ManageUtil.loadDelayMillis; a show plays to its end: start,
// complete, close.
package cn.adx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ManageVideoAd {
    private final int mediumId;
    private final int videoId;
    private final VideoRewardListener listener;
    private boolean ready;
    private boolean shown;

    public ManageVideoAd(Activity activity, int sspId, int mediumId, int videoId, VideoRewardListener listener) {
        this.mediumId = mediumId;
        this.videoId = videoId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mediumId <= 0 || videoId <= 0) {
                listener.onLoadFail();
            } else {
                ready = true;
                listener.onLoadSuccess();
            }
        }, ManageUtil.loadDelayMillis);
    }

    public boolean isAdReady() {
        return ready;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onAdClosed();
        });
    }
}
