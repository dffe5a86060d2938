/*
 * Runs each ad type end to end for a network name: route gets the processer from ChooseSdkUtils,
 * and a job method then loads with non-empty ids and shows. Every job uses a fresh Activity and
 * container and a Calls recorder whose proxy implements Rec, so one listener fits any processer.
 * Callbacks are awaited by name while the main looper runs, and container jobs then check that
 * exactly one view was placed.
 */
package com.talnobex;

import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.*;

import java.util.List;

/**
 * The network jobs as the slots drive them, one per ad type: a processer made by ChooseSdkUtils
 * for a network name loads with real ids, then shows.
 */
public final class AdJobs {
    /**
     * Non-empty app and position ids for loads that are meant to succeed. The other tests pass
     * empty ids to force the no-ad path.
     */
    public static final String APP = "5001";
    public static final String POS = "9001";

    private AdJobs() {
    }

    /** Every listener a network processer reports to, for Calls.listener. */
    public interface Rec extends XAdSplashListener, XAdBannerListener, XAdNativeExpressListener,
            XAdInterstitialListener, XAdRewardVideoListener, XAdFullScreenVideoListener, XAdNativePotListener,
            NativeUpLoad, NativeADListener {
    }

    /** The processer ChooseSdkUtils makes for the network and ad type (nativead on a Context), cast as callers cast it. */
    @SuppressWarnings("unchecked")
    public static <T> T route(Context c, String network, String type) {
        // nativead goes through the Context-taking native router. Every other type needs an
        // Activity, so c is cast, and a plain Context throws ClassCastException here. The
        // unchecked cast to T only fails where the caller assigns the result.
        return (T) ("nativead".equals(type) ? ChooseSdkUtils.getCheckNativeSdkProgress(c, network, type)
                : ChooseSdkUtils.getCheckSdkProgress((Activity) c, network, type));
    }

    public static void expect(Calls calls, String... names) {
        for (String name : names) {
            // Names are awaited in turn, up to 3000 ms of wall time each. A name already recorded
            // passes at once, so their order is not checked.
            assertTrue(name + " in " + calls, calls.await(name, 3000));
        }
    }

    public static void splash(String network) {
        Activity a = activity();
        FrameLayout c = container(a);
        Calls k = new Calls();
        // 3000 is the fetch delay. Only onExposure is awaited because a splash need not report
        // ready.
        AdJobs.<AbstractWMSDKProcessor>route(a, network, "splash").splash(a, c, APP, POS, 3000, k.listener(Rec.class));
        expect(k, "onExposure");
        assertEquals(1, c.getChildCount());
    }

    /** Returns the view the banner placed in its container. */
    public static View banner(String network, int adpattern) {
        Activity a = activity();
        FrameLayout c = container(a);
        Calls k = new Calls();
        // The caller chooses adpattern, while 30 and 0 fill the update time and animation.
        AdJobs.<AbstractWMSDKProcessor>route(a, network, "banner").banner(c, APP, POS, adpattern, 30, 0, k.listener(Rec.class));
        expect(k, "onAdReady", "onExposure");
        assertEquals(1, c.getChildCount());
        return c.getChildAt(0);
    }

    public static void express(String network) {
        Activity a = activity();
        FrameLayout c = container(a);
        Calls k = new Calls();
        AdJobs.<AbstractWMExpressSDKProcessor>route(a, network, "nativeExpress").nativeExpressAd(c, APP, POS, 1, k.listener(Rec.class));
        expect(k, "onAdReady", "onExposure");
        assertEquals(1, c.getChildCount());
    }

    /** An interstitial set up through topup, or for xunfei through topupXunfei with the activity's container. */
    public static void popup(String network) {
        Activity a = activity();
        Calls k = new Calls();
        AbstractWMPopupSDKProcessor p = route(a, network, "popad");
        // xunfei needs a container to show in, so it is set up through topupXunfei. The others use
        // topup.
        if ("xunfei".equals(network)) {
            p.topupXunfei(container(a), APP, POS, 0, k.listener(Rec.class));
        } else {
            p.topup(APP, POS, 0, k.listener(Rec.class));
        }
        // The request starts only at loadAd, after setup, and showAd comes only once onAdReady has
        // arrived.
        p.loadAd();
        expect(k, "onAdReady");
        p.showAd();
        expect(k, "onExposure");
    }

    public static void reward(String network, String extra) {
        Calls k = new Calls();
        AbsRewardVideoProcesser p = route(activity(), network, "reward");
        // 1 is the ad type. extra goes in as the fourth argument, which for sigmob is the app key.
        p.absReward(APP, POS, 1, extra, k.listener(Rec.class));
        expect(k, "onAdLoad");
        p.rewardShow();
        expect(k, "onExposure", "onRewarded", "onAdClose");
    }

    public static void fullScreen(String network) {
        Calls k = new Calls();
        AbsFullScreenVideoProcesser p = route(activity(), network, "fullscreen");
        p.absFullScreen(APP, POS, k.listener(Rec.class));
        expect(k, "onAdLoad");
        p.fullScreenShow();
        expect(k, "onExposure", "onAdClose");
    }

    /** The ads reach the listener; load, show and click reach NativeUpLoad, the click the ad's listener too, once a tap. */
    public static void nativeAd(String network) {
        Activity a = activity();
        FrameLayout c = container(a);
        Calls k = new Calls();
        Rec r = k.listener(Rec.class);
        AdJobs.<AbstractWMNativeSDKProcessor>route(a, network, "nativead").nativeAd(APP, POS, r, r);
        expect(k, "onNativepresent", "onAdLoad");
        // The last map holds the list that onNativepresent received, and its first element is
        // taken as the ad.
        NativeWmResponse ad = (NativeWmResponse) ((List<?>) k.last.get("onNativepresent")).get(0);
        ad.setNativeAdEventListener(r);
        // The container fills both view arguments, and this exposure is what must produce
        // showUpload.
        ad.onExposured(c, c);
        expect(k, "showUpload");
        // A down and a move come before performClick. The final assertion shows that these touch
        // events must not count as clicks of their own.
        c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, 1, 0));
        c.performClick();
        expect(k, "clickUpload", "onADClicked");
        // The call log is the message. Both counts are packed into one string, which reads "1 1"
        // when each click callback arrives exactly once.
        assertEquals(k.toString(), "1 1", k.count("clickUpload") + " " + k.count("onADClicked"));
    }
}
