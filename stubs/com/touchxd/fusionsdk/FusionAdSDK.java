// Stand-in for the haoliang SDK: each load fails on an empty code id, else delivers one ad on the main
// thread.
package com.touchxd.fusionsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.touchxd.fusionsdk.ads.nativ.NativeExpressAd;
import com.touchxd.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.touchxd.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.touchxd.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.touchxd.fusionsdk.ads.splash.SplashAd;
import com.touchxd.fusionsdk.ads.splash.SplashAdListener;
import com.touchxd.fusionsdk.model.AdCode;

import java.util.Collections;

public class FusionAdSDK {

    public static void init(Context context) {
    }

    private static void answer(AdCode adCode, Runnable fail, Runnable load) {
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(adCode.getCodeId()) ? fail : load);
    }

    public static void loadNativeExpressAd(Activity activity, AdCode adCode, NativeExpressAdListener listener) {
        answer(adCode, () -> listener.onError(1, 0, "empty code id"),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new NativeExpressAd(activity, listener))));
    }

    public static void loadRewardVideoAd(Activity activity, AdCode adCode, RewardVideoAdListener listener) {
        answer(adCode, () -> listener.onError(1, 0, "empty code id"), () -> {
            listener.onRewardVideoAdLoad(new RewardVideoAd(listener));
            listener.onRewardVideoCached();
        });
    }

    public static void loadSplashAd(Activity activity, AdCode adCode, SplashAdListener listener) {
        answer(adCode, () -> listener.onError(1, 0, "empty code id"), () -> {
            listener.onSplashAdCreated(new SplashAd(activity, listener));
            listener.onSplashAdLoad();
        });
    }
}
