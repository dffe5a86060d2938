// Stand-in for the oneway SDK: a reward video; a load fails on an empty app id or placement, else the
// ad is ready, on the main thread; a show plays to its end: show, finish, close.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final String placementId;
    private final OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        boolean empty = TextUtils.isEmpty(OnewaySdk.appId) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onSdkError(OnewaySdkError.LOAD_ERROR, "empty app id or placement");
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String tag) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(placementId);
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, tag);
            listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
        });
    }

    public void destory() {
    }
}
