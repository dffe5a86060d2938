// Stand-in for the chuanshanjia SDK: each load fails on an empty app id or code id, else delivers one
// ad, on the main thread after TTAdSdk.loadDelayMillis.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Answers each load on the main thread after TTAdSdk.loadDelayMillis, with no network request,
 * giving either error 40006 (for a missing app id, slot or code id) or one ad built on the spot;
 * the reward and full-screen loads report cached right after loaded.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private void answer(AdSlot slot, ErrorSink error, Runnable load) {
        boolean empty = TextUtils.isEmpty(TTAdSdk.appId) || slot == null || TextUtils.isEmpty(slot.codeId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (empty) {
                error.onError(40006, "empty app id or code id");
            } else {
                load.run();
            }
        }, TTAdSdk.loadDelayMillis);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // Always delivers a one-element list, whatever setAdCount asked for, where the real SDK
        // can return several ads.
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(slot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd())));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
