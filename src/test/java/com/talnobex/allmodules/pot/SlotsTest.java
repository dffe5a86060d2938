/*
 * Runs the banner, interstitial and full-screen video slot classes from construction to exposure
 * against a test ad server. That server serves extra per-slot files such as <slot>.config.json and
 * logs config requests and reports. The config helper builds a config whose sdk list is tried in
 * the order given; CSJ, XUNFEI and API are single source entries, and an emptied app id makes a
 * csj entry fail so that a later source can serve. Tests cover the api and network sources, banner
 * refresh and reattach, and a show started inside a listener callback. They also cover fallback
 * past a missing processer or a late failure, config caching, platform 162's app id and empty
 * constructor arguments.
 */
package com.talnobex.allmodules.pot;

import static com.talnobex.TestSupport.KEY;
import static com.talnobex.TestSupport.SLOT;
import static com.talnobex.TestSupport.TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talnobex.TestSupport;
import com.talnobex.allmodules.pot.banner.WmBannerViewUtilDex;
import com.talnobex.allmodules.pot.fullscreen.WMFullScreenVideoAdDex;
import com.talnobex.allmodules.pot.popup.InterstitialWmADDex;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdInterstitialListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServerStandIn;

import java.lang.reflect.Proxy;

/**
 * The three slot classes as the shell drives them, against the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {
    /**
     * A network source entry for platform id 5 with classType chuanshanjia and its own slot and
     * app ids. Other entries are derived from it with replace.
     */
    private static final String CSJ = "{\"platform\":{\"id\":5,\"classType\":\"chuanshanjia\"},"
            + "\"adslot\":{\"thirdSlotId\":\"csj-pos\",\"adslotType\":1},\"app\":{\"thirdAppId\":\"csj-app\"},\"v\":\"1.0\"}";
    /**
     * An api source entry whose adslot and app objects are empty.
     */
    private static final String API = "{\"platform\":{\"id\":1,\"classType\":\"api\"},\"adslot\":{},\"app\":{},\"v\":\"1.0\"}";

    /**
     * The same entry with classType xunfei. Platform id 5 and the csj slot and app ids are kept,
     * since replace only changes the class type.
     */
    private static final String XUNFEI = CSJ.replace("chuanshanjia", "xunfei");

    private AdServerStandIn server;
    private final TestSupport.Calls calls = new TestSupport.Calls();
    private Activity activity;

    private static String config(String sdk, String thirdConfigs) {
        // Wraps the given source entries, in order, into the sdk list, and the third-party entries
        // into sdkThirdConfig.configs.
        return "{\"sdk\":[" + sdk + "],\"sdkThirdConfig\":{\"configs\":[" + thirdConfigs + "]},\"bannerRft\":25}";
    }

    private void start(String... files) throws Exception {
        // Extra file name and body pairs are served for this test in addition to the server's
        // default data.
        server = TestSupport.server(files);
        activity = TestSupport.activity();
    }

    @After
    public void stop() {
        server.stop();
    }

    private WmBannerViewUtilDex banner(String slot) {
        // Constructing the banner starts its request, which is why the banner tests only construct
        // it and then wait.
        return new WmBannerViewUtilDex(activity, TOKEN, KEY, slot, TestSupport.container(activity), 1, null,
                calls.listener(XAdBannerListener.class));
    }

    private InterstitialWmADDex interstitial(String slot) {
        return new InterstitialWmADDex(activity, TOKEN, KEY, slot, null, calls.listener(XAdInterstitialListener.class));
    }

    @Test
    public void bannerFromTheApiSource() throws Exception {
        start();
        banner(SLOT);
        assertTrue(calls.await("onExposure", 8000));
        // Exposure alone is not enough: the banner must also have recorded its request and its
        // readiness.
        assertTrue(calls.toString(), calls.has("onAdRequest") && calls.has("onAdReady"));
    }

    @Test
    public void bannerFromANetworkSourceReportsItsDisplay() throws Exception {
        // Slot n's config holds only the csj source, so the display report comes from the network
        // path.
        start("n.config.json", config(CSJ, ""));
        banner("n");
        assertTrue(calls.await("onExposure", 8000));
        assertTrue(TestSupport.logged(server, "report display", 5000));
    }

    /** A refresh that found the screen off is resumed by onReset once the screen is on again. */
    @Test
    public void bannerRefreshResumesOnResetAfterTheScreenWasOff() throws Exception {
        start();
        WmBannerViewUtilDex banner = banner(SLOT);
        assertTrue(calls.await("onExposure", 8000));
        shadowOf(activity.getSystemService(PowerManager.class)).setIsScreenOn(false);
        // 25000 ms lets the refresh come due while the screen is off. The final count of two
        // requests shows that refresh made no request of its own.
        TestSupport.advance(25000);
        shadowOf(activity.getSystemService(PowerManager.class)).setIsScreenOn(true);
        banner.onReset();
        // One request from the first round, plus one after onReset.
        assertTrue(calls.toString(), TestSupport.await(() -> calls.count("onAdRequest") == 2, 8000));
    }

    /** A banner whose first round came from the cached config refetches when its view is attached again. */
    @Test
    public void aBannerServedFromTheCacheRefetchesOnReattach() throws Exception {
        start();
        banner(SLOT);
        assertTrue(calls.await("onExposure", 8000));
        // A second banner on the same slot. Its view goes after the first, so index 0 still holds
        // the first banner's view.
        banner(SLOT);
        assertTrue(TestSupport.await(() -> calls.count("onExposure") == 2, 8000));
        ViewGroup container = TestSupport.container(activity);
        View view = container.getChildAt(0);
        // Removing the view and adding it back detaches it and attaches it again.
        container.removeView(view);
        container.addView(view);
        // Three requests: one for each banner, plus one from the reattach.
        assertTrue(calls.toString(), TestSupport.await(() -> calls.count("onAdRequest") == 3, 8000));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        start();
        InterstitialWmADDex ad = interstitial(SLOT);
        // Loading and showing are separate calls, and showAd waits until onAdReady.
        ad.LoadAd();
        assertTrue(calls.await("onAdReady", 8000));
        ad.showAd(activity);
        assertTrue(calls.toString(), calls.await("onExposure", 5000));
    }

    @Test
    public void fullScreenLoadsAndShows() throws Exception {
        start();
        WMFullScreenVideoAdDex ad = new WMFullScreenVideoAdDex(activity, TOKEN, KEY, SLOT, null,
                calls.listener(XAdFullScreenVideoListener.class));
        // The full-screen class names its steps onLoad and onShow and answers load with onAdLoad.
        ad.onLoad();
        assertTrue(calls.await("onAdLoad", 8000));
        ad.onShow(activity);
        assertTrue(calls.toString(), calls.await("onExposure", 5000));
    }

    /** A recording listener that also runs show when the named callback arrives, as a shell may. */
    private <T> T showingOn(Class<T> type, String name, Runnable show) {
        T recorder = calls.listener(type);
        // The proxy forwards each call to the recorder first, so the callback is recorded before
        // show runs. It then returns the recorder's result.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = method.invoke(recorder, args);
            if (method.getName().equals(name)) {
                show.run();
            }
            return result;
        }));
    }

    @Test
    public void aNetworkInterstitialShowsFromOnAdReady() throws Exception {
        start("x.config.json", config(XUNFEI, ""));
        // The one-element array lets the listener's lambda reach the ad created in the same
        // statement.
        InterstitialWmADDex[] ad = new InterstitialWmADDex[1];
        ad[0] = new InterstitialWmADDex(activity, TOKEN, KEY, "x", null,
                showingOn(XAdInterstitialListener.class, "onAdReady", () -> ad[0].showAd(activity)));
        ad[0].LoadAd();
        assertTrue(calls.await("onExposure", 8000));
    }

    @Test
    public void aNetworkFullScreenShowsFromOnAdLoad() throws Exception {
        start("c.config.json", config(CSJ, ""));
        WMFullScreenVideoAdDex[] ad = new WMFullScreenVideoAdDex[1];
        ad[0] = new WMFullScreenVideoAdDex(activity, TOKEN, KEY, "c", null,
                showingOn(XAdFullScreenVideoListener.class, "onAdLoad", () -> ad[0].onShow(activity)));
        ad[0].onLoad();
        assertTrue(calls.await("onExposure", 8000));
        // The full-screen class reports failure as onNoAD, spelled unlike the onNoAd of the other
        // classes.
        assertFalse(calls.toString(), calls.has("onNoAD"));
    }

    @Test
    public void aSourceWithNoProcesserIsReportedAndTheNextServes() throws Exception {
        // The first source's classType nosuch has no processer. The second is the api source,
        // whose ad body is read from stubs/data/9001.ad.json and served as m.ad.json.
        start("m.config.json", config("{\"platform\":{\"classType\":\"nosuch\"},\"adslot\":{},\"app\":{}}," + API, ""),
                "m.ad.json", new String(java.nio.file.Files.readAllBytes(new java.io.File("stubs/data/9001.ad.json").toPath())));
        banner("m");
        assertTrue(calls.await("onExposure", 8000));
        // The failure report names the missing source nosuch in its message.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("report failed") && l.contains("需求方没有nosuch")));
    }

    @Test
    public void allSourcesFailingGivesOneNoAd() throws Exception {
        // Both sources fail for slot f: there is no api ad for it, and the csj entry has an
        // emptied app id.
        start("f.config.json", config(API + "," + CSJ.replace("csj-app", ""), ""));
        interstitial("f").LoadAd();
        assertTrue(calls.await("onNoAd", 8000));
        // Advancing 6000 ms lets any late step run, and the count must still be one.
        TestSupport.advance(6000);
        assertEquals(calls.toString(), 1, calls.count("onNoAd"));
        // The no-ad callback is recorded with its message as the argument.
        assertTrue(calls.toString(), calls.has("onNoAd:暂无广告"));
    }

    /** A source that timed out and fails late leaves the ad of the source after it in place. */
    @Test
    public void aLateFailureOfATimedOutSourceKeepsTheNextAd() throws Exception {
        // Delays the csj load by 6000 ms. The finally block resets it to 0 so that other tests
        // load at once.
        TTAdSdk.loadDelayMillis = 6000;
        try {
            // csj, with no app id and the delay, is tried first. xunfei comes second and serves
            // the ad.
            start("l.config.json", config(CSJ.replace("csj-app", "") + "," + XUNFEI, ""));
            InterstitialWmADDex ad = interstitial("l");
            ad.LoadAd();
            assertTrue(calls.await("onAdReady", 8000));
            // This gives the delayed csj failure time to arrive before showAd is called.
            TestSupport.advance(2000);
            ad.showAd(activity);
            assertTrue(calls.toString(), calls.await("onExposure", 5000));
        } finally {
            TTAdSdk.loadDelayMillis = 0;
        }
    }

    @Test
    public void aYoungConfigComesFromTheCache() throws Exception {
        start();
        interstitial(SLOT).LoadAd();
        assertTrue(calls.await("onAdReady", 8000));
        interstitial(SLOT).LoadAd();
        assertTrue(TestSupport.await(() -> calls.count("onAdReady") == 2, 8000));
        // Only one config request reaches the server, because the second interstitial is given the
        // cached config.
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("config")).count());
    }

    @Test
    public void platform162TakesItsAppIdFromTheThirdConfig() throws Exception {
        // Platform 162 has an emptied app id. The third-party entry with id 162 supplies csj-app
        // as its content.
        start("p.config.json", config(CSJ.replace("\"id\":5", "\"id\":162").replace("csj-app", ""),
                "{\"id\":162,\"content\":\"csj-app\"}"));
        banner("p");
        assertTrue(calls.toString(), calls.await("onExposure", 8000));
    }

    @Test
    public void emptyConstructorArgumentsGiveNoAdAtOnce() throws Exception {
        start();
        new WmBannerViewUtilDex(activity, "", KEY, SLOT, TestSupport.container(activity), 1, null,
                calls.listener(XAdBannerListener.class));
        new InterstitialWmADDex(activity, TOKEN, "", SLOT, null, calls.listener(XAdInterstitialListener.class));
        new WMFullScreenVideoAdDex(activity, TOKEN, KEY, "", null, calls.listener(XAdFullScreenVideoListener.class));
        // Banner and interstitial report the empty argument as onNoAd, and full screen as onNoAD.
        // Each does so once, already by the end of construction.
        assertEquals(calls.toString(), 2, calls.count("onNoAd:有必须参数为空"));
        assertEquals(calls.toString(), 1, calls.count("onNoAD:有必须参数为空"));
    }
}
