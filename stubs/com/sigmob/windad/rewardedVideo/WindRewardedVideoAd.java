// Stand-in for the sigmob SDK: the shared reward video; a load fails on an empty app id or placement,
// else the placement is ready, on the main thread; a show plays to its end: start, end, close complete.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        boolean empty = TextUtils.isEmpty(WindAds.sharedAds().getAppId()) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onVideoAdLoadError(new WindAdError("empty app id or placement"), placementId);
            } else {
                ready.add(placementId);
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public boolean show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        ready.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoAdPlayStart(placementId);
            listener.onVideoAdPlayEnd(placementId);
            listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
        });
        return true;
    }
}
