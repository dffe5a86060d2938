/*
 * Drives the four AdMob processers (splash, banner, popup and reward), each obtained from
 * AdJobs.route with the "google_AdMob" platform and a format name. A recording Calls listener
 * collects the callbacks each one makes. Splash and banner show as soon as they are called and put
 * one view into the activity's container. Popup and reward first load, wait for their ready or
 * load callback, and are only then shown.
 */
package com.talnobex.admob;

import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnobex.AdJobs;
import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobProcessersTest {
    @Test
    public void splashPlacesTheAdInTheContainer() {
        Activity a = activity();
        Calls c = new Calls();
        // The type witness on route picks the processer type whose splash method is called here.
        // container(a) is the same call the assertion below reads back.
        AdJobs.<AbstractWMSDKProcessor>route(a, "google_AdMob", "splash").splash(a, container(a), "app", "101", 3000, c.listener(XAdSplashListener.class));
        assertTrue(c.toString(), c.await("onExposure", 2000));
        // A count of one holds only if container(a) returns the same view group the splash was
        // given.
        assertEquals(1, container(a).getChildCount());
    }

    @Test
    public void bannerIsReadyThenShown() {
        Activity a = activity();
        Calls c = new Calls();
        AdJobs.<AbstractWMSDKProcessor>route(a, "google_AdMob", "banner").banner(container(a), "app", "101", 1, 0, 0, c.listener(XAdBannerListener.class));
        assertTrue(c.toString(), c.await("onExposure", 2000));
        // The whole recorded sequence is compared, so an exposure before ready, or any extra
        // callback, fails the test.
        assertEquals("[onAdReady, onExposure]", c.toString());
        assertEquals(1, container(a).getChildCount());
    }

    @Test
    public void popupIsReadyThenShown() {
        Calls c = new Calls();
        AbstractWMPopupSDKProcessor p = AdJobs.route(activity(), "google_AdMob", "popad");
        p.topup("app", "101", 1, c.listener(XAdInterstitialListener.class));
        p.loadAd();
        // showAd is only called once onAdReady has been recorded, following the load-then-show
        // order of the popup.
        assertTrue(c.toString(), c.await("onAdReady", 2000));
        p.showAd();
        assertTrue(c.toString(), c.await("onExposure", 2000));
    }

    @Test
    public void rewardLoadsThenPlaysToItsEnd() {
        Calls c = new Calls();
        AbsRewardVideoProcesser p = AdJobs.route(activity(), "google_AdMob", "reward");
        p.absReward("app", "101", 1, "user", c.listener(XAdRewardVideoListener.class));
        assertTrue(c.toString(), c.await("onAdLoad", 2000));
        p.rewardShow();
        assertTrue(c.toString(), c.await("onAdClose", 2000));
        // Calls records onRewarded together with its argument, here coins. Close comes last, after
        // complete and the reward.
        assertEquals("[onAdLoad, onExposure, onVideoComplete, onRewarded:coins, onAdClose]", c.toString());
    }
}
