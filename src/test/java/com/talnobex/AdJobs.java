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

import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.*;

import java.util.List;
import java.util.function.Function;

/**
 * The network jobs as the slots drive them, one per ad type: a processer made on an Activity (or
 * a Context for native ads) loads with real ids, then shows.
 */
public final class AdJobs {
    public static final String APP = "5001";
    public static final String POS = "9001";

    private AdJobs() {
    }

    /** Records every callback of every listener a network processer reports to. */
    public static final class Rec implements XAdSplashListener, XAdBannerListener, XAdNativeExpressListener,
            XAdInterstitialListener, XAdRewardVideoListener, XAdFullScreenVideoListener, XAdNativePotListener,
            NativeUpLoad, NativeADListener {
        public final TestSupport.Calls calls = new TestSupport.Calls();
        public List<NativeWmResponse> ads;

        public void onAdRequest() { calls.add("onAdRequest"); }
        public void onAdReady() { calls.add("onAdReady"); }
        public void onAdLoad() { calls.add("onAdLoad"); }
        public void onExposure() { calls.add("onExposure"); }
        public void onClick() { calls.add("onClick"); }
        public void onAdClick() { calls.add("onAdClick"); }
        public void onAdClose() { calls.add("onAdClose"); }
        public void onAdDismissed() { calls.add("onAdDismissed"); }
        public void onNoAd(String error) { calls.add("onNoAd", error); }
        public void onNoAD(String error) { calls.add("onNoAD", error); }
        public void onADIsVideo(boolean isVideo) { calls.add("onADIsVideo", isVideo); }
        public void onVideoComplete() { calls.add("onVideoComplete"); }
        public void onSkippedVideo() { calls.add("onSkippedVideo"); }
        public void onRewarded(String type) { calls.add("onRewarded", type); }
        public void onNativepresent(List<NativeWmResponse> list) { ads = list; calls.add("onNativepresent"); }
        public void showUpload() { calls.add("showUpload"); }
        public void clickUpload() { calls.add("clickUpload"); }
        public void errorUpload() { calls.add("errorUpload"); }
        public void onADClicked() { calls.add("onADClicked"); }

        public void expect(String... names) {
            for (String name : names) {
                assertTrue(name + " in " + calls, calls.await(name, 3000));
            }
        }
    }

    public static void splash(Function<Activity, AbstractWMSDKProcessor> make) {
        Activity a = activity();
        FrameLayout c = container(a);
        Rec r = new Rec();
        make.apply(a).splash(a, c, APP, POS, 3000, r);
        r.expect("onExposure");
        assertEquals(1, c.getChildCount());
    }

    /** Returns the view the banner placed in its container. */
    public static View banner(Function<Activity, AbstractWMSDKProcessor> make, int adpattern) {
        Activity a = activity();
        FrameLayout c = container(a);
        Rec r = new Rec();
        make.apply(a).banner(c, APP, POS, adpattern, 30, 0, r);
        r.expect("onAdReady", "onExposure");
        assertEquals(1, c.getChildCount());
        return c.getChildAt(0);
    }

    public static void express(Function<Activity, AbstractWMExpressSDKProcessor> make) {
        Activity a = activity();
        FrameLayout c = container(a);
        Rec r = new Rec();
        make.apply(a).nativeExpressAd(c, APP, POS, 1, r);
        r.expect("onAdReady", "onExposure");
        assertEquals(1, c.getChildCount());
    }

    /** An interstitial set up through topup, or through topupXunfei with the activity's container. */
    public static void popup(Function<Activity, AbstractWMPopupSDKProcessor> make, boolean xunfei) {
        Activity a = activity();
        Rec r = new Rec();
        AbstractWMPopupSDKProcessor p = make.apply(a);
        if (xunfei) {
            p.topupXunfei(container(a), APP, POS, 0, r);
        } else {
            p.topup(APP, POS, 0, r);
        }
        p.loadAd();
        r.expect("onAdReady");
        p.showAd();
        r.expect("onExposure");
    }

    public static void reward(Function<Activity, AbsRewardVideoProcesser> make, String extra) {
        Rec r = new Rec();
        AbsRewardVideoProcesser p = make.apply(activity());
        p.absReward(APP, POS, 1, extra, r);
        r.expect("onAdLoad");
        p.rewardShow();
        r.expect("onExposure", "onRewarded", "onAdClose");
    }

    public static void fullScreen(Function<Activity, AbsFullScreenVideoProcesser> make) {
        Rec r = new Rec();
        AbsFullScreenVideoProcesser p = make.apply(activity());
        p.absFullScreen(APP, POS, r);
        r.expect("onAdLoad");
        p.fullScreenShow();
        r.expect("onExposure", "onAdClose");
    }

    /** The ads reach the listener; load, show and click reach NativeUpLoad, the click the ad's listener too. */
    public static void nativeAd(Function<Context, AbstractWMNativeSDKProcessor> make) {
        Activity a = activity();
        FrameLayout c = container(a);
        Rec r = new Rec();
        make.apply(a).nativeAd(APP, POS, r, r);
        r.expect("onNativepresent", "onAdLoad");
        NativeWmResponse ad = r.ads.get(0);
        ad.setNativeAdEventListener(r);
        ad.onExposured(c, c);
        r.expect("showUpload");
        c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        c.performClick();
        r.expect("clickUpload", "onADClicked");
    }
}
