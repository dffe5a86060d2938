/*
 * Runs each "guangdiantong" processor that AdJobs.route returns through load, show and exposure
 * under Robolectric, recording callbacks in Calls and waiting at most 2000 ms for each step.
 * Popup, reward and full screen call their show method only after the load callback is seen.
 * Placed formats must leave one child in the container. The native test drives the returned
 * response by hand. The last test sends an empty app or position id into every format and expects
 * each format's own no-ad callback.
 */
package com.talnobex.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talnobex.AdJobs;
import com.talnobex.TestSupport;
import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class TengxunProcessersTest {
    /**
     * One recorder per test method, since JUnit makes a new instance for each; emptyIdReachesNoAd
     * uses its own recorder per job instead.
     */
    private final Calls calls = new Calls();

    @Test
    public void splashIsPlacedAndExposed() {
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        AbstractWMSDKProcessor processer = AdJobs.route(activity, "guangdiantong", "splash");
        // Splash gets the local container directly, so its child count can be checked on the same
        // object.
        processer.splash(activity, container, "app", "pos", 3000, calls.listener(XAdSplashListener.class));
        assertTrue(calls.toString(), calls.await("onExposure", 2000));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerIsReadyPlacedAndExposed() {
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        AbstractWMSDKProcessor processer = AdJobs.route(activity, "guangdiantong", "banner");
        processer.banner(container, "app", "pos", 1, 0, 0, calls.listener(XAdBannerListener.class));
        assertTrue(calls.toString(), calls.await("onExposure", 2000));
        // onAdReady is only required to be present by the time onExposure arrives; its order is
        // not checked.
        assertTrue(calls.has("onAdReady"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void expressIsReadyPlacedAndExposed() {
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        AdJobs.<AbstractWMExpressSDKProcessor>route(activity, "guangdiantong", "nativeExpress").nativeExpressAd(container, "app", "pos", 1, calls.listener(XAdNativeExpressListener.class));
        assertTrue(calls.toString(), calls.await("onExposure", 2000));
        assertTrue(calls.has("onAdReady"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void popupLoadsThenShows() {
        AbstractWMPopupSDKProcessor processer = AdJobs.route(TestSupport.activity(), "guangdiantong", "popad");
        processer.topup("app", "pos", 0, calls.listener(XAdInterstitialListener.class));
        // loadAd follows topup, and showAd waits for onAdReady.
        processer.loadAd();
        assertTrue(calls.toString(), calls.await("onAdReady", 2000));
        processer.showAd();
        assertTrue(calls.toString(), calls.await("onExposure", 2000));
    }

    @Test
    public void rewardLoadsThenPlaysToReward() {
        // The routed processor is held so that rewardShow can be called on the same object after
        // onAdLoad.
        AbsRewardVideoProcesser processer = AdJobs.route(TestSupport.activity(), "guangdiantong", "reward");
        processer.absReward("app", "pos", 1, "user", calls.listener(XAdRewardVideoListener.class));
        assertTrue(calls.toString(), calls.await("onAdLoad", 2000));
        processer.rewardShow();
        assertTrue(calls.toString(), calls.await("onAdClose", 2000));
        assertTrue(calls.toString(), calls.has("onExposure") && calls.has("onRewarded"));
    }

    @Test
    public void fullScreenLoadsThenShows() {
        AbsFullScreenVideoProcesser processer = AdJobs.route(TestSupport.activity(), "guangdiantong", "fullscreen");
        processer.absFullScreen("app", "pos", calls.listener(XAdFullScreenVideoListener.class));
        assertTrue(calls.toString(), calls.await("onAdLoad", 2000));
        processer.fullScreenShow();
        assertTrue(calls.toString(), calls.await("onExposure", 2000));
    }

    @Test
    public void nativeResponseReportsLoadShowAndClick() {
        Activity activity = TestSupport.activity();
        AdJobs.<AbstractWMNativeSDKProcessor>route(activity, "guangdiantong", "nativead").nativeAd("app", "pos",
                calls.listener(XAdNativePotListener.class), calls.listener(NativeUpLoad.class));
        assertTrue(calls.toString(), calls.await("onNativepresent", 2000));
        // onAdLoad is expected to have been recorded by the time onNativepresent is.
        assertTrue(calls.has("onAdLoad"));
        View view = new View(activity);
        ((NativeWmResponse) ((List<?>) calls.last.get("onNativepresent")).get(0)).onExposured(view, null);
        view.performClick();
        assertTrue(calls.toString(), calls.has("showUpload") && calls.has("clickUpload"));
    }

    @Test
    public void emptyIdReachesNoAd() {
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        // Each job starts one format with one id left empty and returns the callback name that
        // must follow. The names differ by format: onNoAd, onNoAD, or errorUpload for native. One
        // job routes the "fenglan" reward instead.
        List<Function<Calls, String>> jobs = Arrays.asList(
                k -> { AdJobs.<AbstractWMSDKProcessor>route(activity, "guangdiantong", "splash").splash(activity, container, "", "pos", 3000, k.listener(XAdSplashListener.class)); return "onNoAd"; },
                k -> { AdJobs.<AbstractWMSDKProcessor>route(activity, "guangdiantong", "banner").banner(container, "app", "", 1, 0, 0, k.listener(XAdBannerListener.class)); return "onNoAd"; },
                k -> { AdJobs.<AbstractWMExpressSDKProcessor>route(activity, "guangdiantong", "nativeExpress").nativeExpressAd(container, "", "pos", 1, k.listener(XAdNativeExpressListener.class)); return "onNoAd"; },
                k -> {
                    AbstractWMPopupSDKProcessor p = AdJobs.route(activity, "guangdiantong", "popad");
                    p.topup("app", "", 0, k.listener(XAdInterstitialListener.class));
                    p.loadAd();
                    return "onNoAd";
                },
                k -> { AdJobs.<AbsRewardVideoProcesser>route(activity, "guangdiantong", "reward").absReward("", "pos", 1, "user", k.listener(XAdRewardVideoListener.class)); return "onNoAD"; },
                k -> { AdJobs.<AbsRewardVideoProcesser>route(activity, "fenglan", "reward").absReward("app", "", 1, "user", k.listener(XAdRewardVideoListener.class)); return "onNoAD"; },
                k -> { AdJobs.<AbsFullScreenVideoProcesser>route(activity, "guangdiantong", "fullscreen").absFullScreen("", "pos", k.listener(XAdFullScreenVideoListener.class)); return "onNoAD"; },
                k -> { AdJobs.<AbstractWMNativeSDKProcessor>route(activity, "guangdiantong", "nativead").nativeAd("app", "", k.listener(XAdNativePotListener.class), k.listener(NativeUpLoad.class)); return "errorUpload"; });
        for (Function<Calls, String> job : jobs) {
            // A fresh recorder per job, so a callback from an earlier job cannot satisfy a later
            // wait.
            Calls k = new Calls();
            String noAd = job.apply(k);
            // The failure message names the expected callback and shows what was recorded.
            assertTrue(noAd + " " + k, k.await(noAd, 2000));
        }
    }
}
