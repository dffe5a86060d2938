// Stand-in for the kuaishou SDK: each load fails on an empty app id or a placement of 0, else delivers
// one ad, on the main thread after KsAdSDK.loadDelayMillis.
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;
import java.util.List;

public class IAdRequestManager {

    private void answer(AdScene scene, Runnable fail, Runnable load) {
        // The real SDK answers after a network request; this stub decides from the app id and
        // placement alone and answers after the set delay.
        boolean empty = TextUtils.isEmpty(KsAdSDK.appId) || scene.posId == 0;
        new Handler(Looper.getMainLooper()).postDelayed(empty ? fail : load, KsAdSDK.loadDelayMillis);
    }

    public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
        answer(scene, () -> listener.onError(40003, "empty app id or placement"),
                () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
        answer(scene, () -> listener.onError(40003, "empty app id or placement"),
                () -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())));
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
