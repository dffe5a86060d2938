/*
 * Drives WmApiProcesser's api path for splash, banner, interstitial, native express and native
 * ads. A test ad server is started before each test and stopped after it. A SelfApiListener
 * recorder catches the processer's own successAd and nextAd answers, and a format listener catches
 * what the app would see, both on one Calls. shown() is the shared check: exposure and successAd
 * recorded, the ad request for SLOT logged with request=req1.api, and the win tracking URL
 * requested. Other tests cover click tracking, the splash countdown, and a slot without ads that
 * gives nextAd only.
 */
package com.talnobex.allmodules.pot.apireflush;

import static com.talnobex.TestSupport.SLOT;
import static com.talnobex.TestSupport.TOKEN;
import static com.talnobex.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talnobex.TestSupport;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.ssp.ApiAdViews;
import com.talnobex.allmodules.ssp.interstitial.WMSelfInterstitialAd;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adserver.AdServerStandIn;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WmApiProcesserTest {
    /**
     * The app id argument carries the token and sign joined by a comma.
     */
    private static final String APPID = TOKEN + ",sign";
    private AdServerStandIn server;
    private Activity activity;
    private FrameLayout container;
    private final Configure configure = new Configure();
    private final TestSupport.Calls calls = new TestSupport.Calls();
    /**
     * The processer's own answers are recorded on the same Calls as the app listeners, so toString
     * shows both in order.
     */
    private final SelfApiListener api = calls.listener(SelfApiListener.class);

    @Before
    public void start() throws Exception {
        server = TestSupport.server();
        activity = TestSupport.activity();
        container = TestSupport.container(activity);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void shown() {
        assertTrue(calls.toString(), calls.await("onExposure", 5000));
        assertTrue(calls.has("successAd"));
        // The request was made before exposure, so a short wait of 1000 ms for its log line is
        // enough.
        assertTrue(logged(server, "ad slot=" + SLOT + " request=req1.api", 1000));
        // Win tracking is requested as part of showing these formats. The native ad below sends it
        // only once the app reports exposure.
        assertTrue(logged(server, "track /track/win", 5000));
    }

    private void splash() {
        // The splash view is placed in container, which splashShowsTheAd counts.
        new WmApiProcesser(activity).splashApi(activity, container, APPID, SLOT, "req1", api,
                calls.listener(XAdSplashListener.class), 0, configure);
        shown();
    }

    @Test
    public void splashShowsTheAd() {
        splash();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerShowsTheAd() {
        new WmApiProcesser(activity).bannerApi(container, APPID, SLOT, "req1", api, calls.listener(XAdBannerListener.class), 0, 0, configure);
        shown();
        assertTrue(calls.has("onAdReady"));
    }

    @Test
    public void interstitialLoadsThenShowsInADialog() {
        WMSelfInterstitialAd ad = new WmApiProcesser(activity).topupApi(APPID, SLOT, "req1", api,
                calls.listener(XAdInterstitialListener.class), 0, configure);
        assertTrue(calls.await("onAdReady", 5000));
        // Loading alone must not show the ad.
        assertFalse(calls.has("onExposure"));
        ad.showAd();
        shown();
        // The interstitial is shown in a dialog, the latest one Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nativeExpressShowsTheVideoTemplate() {
        new WmApiProcesser(activity).nativeExpressApi(container, APPID, SLOT, "req1", api,
                calls.listener(XAdNativeExpressListener.class), 0, configure);
        shown();
        assertTrue(calls.has("onAdReady"));
        // last keeps the latest argument per callback. onADIsVideo was given true for the video
        // template.
        assertEquals(true, calls.last.get("onADIsVideo"));
        // The video view must be visible, not merely present.
        assertTrue(ApiAdViews.find(container, "wm_video_view").isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeAdPresentsTheAdItsExposureSendsTheWinNoticesAndAClickIsReported() {
        // Native ads use the Context constructor and take no container; the ad objects are handed
        // to the app through onNativepresent.
        new WmApiProcesser((Context) activity).nativeAdApi(APPID, SLOT, "req1", api, calls.listener(XAdNativePotListener.class),
                false, "", "", configure);
        assertTrue(calls.await("onNativepresent", 5000));
        assertTrue(calls.has("successAd"));
        NativeWmResponse ad = ((List<NativeWmResponse>) calls.last.get("onNativepresent")).get(0);
        assertEquals("Sample ad", ad.getTitle());
        assertEquals("A sample ad of the ad server stand-in", ad.getDesc());
        assertTrue(ad.isVideoAd());
        // There is no win notice before exposure, and a 200 ms wait shows it absent.
        assertFalse(logged(server, "track /track/win", 200));
        View view = new View(activity);
        // Reporting exposure with the app's own view sends the win notice and makes that view
        // report clicks.
        ad.onExposured(view, null);
        assertTrue(logged(server, "track /track/win", 5000));
        view.performClick();
        assertTrue(calls.has("onAdClick"));
        assertTrue(logged(server, "track /track/click", 5000));
    }

    @Test
    public void noAdGivesNextAdAndNoAppCallback() {
        WmApiProcesser processer = new WmApiProcesser(activity);
        // Slot none has no ad, so each format hands control back through nextAd instead of calling
        // the app listener.
        processer.splashApi(activity, container, APPID, "none", "r1", api, calls.listener(XAdSplashListener.class), 0, configure);
        processer.bannerApi(container, APPID, "none", "r2", api, calls.listener(XAdBannerListener.class), 0, 0, configure);
        processer.topupApi(APPID, "none", "r3", api, calls.listener(XAdInterstitialListener.class), 0, configure);
        processer.nativeExpressApi(container, APPID, "none", "r4", api, calls.listener(XAdNativeExpressListener.class), 0, configure);
        new WmApiProcesser((Context) activity).nativeAdApi(APPID, "none", "r5", api, calls.listener(XAdNativePotListener.class),
                false, "", "", configure);
        // One nextAd for each of the five formats, each call using its own request id, r1 to r5.
        assertTrue(calls.toString(), TestSupport.await(() -> calls.count("nextAd") == 5, 10000));
        // After advancing a further 1000 ms, no app callback has arrived late: the record holds
        // only the five nextAd entries.
        TestSupport.advance(1000);
        assertEquals("[nextAd, nextAd, nextAd, nextAd, nextAd]", calls.toString());
    }

    @Test
    public void aClickRequestsTheClickUrls() {
        new WmApiProcesser(activity).bannerApi(container, APPID, SLOT, "req1", api, calls.listener(XAdBannerListener.class), 0, 0, configure);
        shown();
        // Showing alone requests no click URL.
        assertFalse(logged(server, "track /track/click", 200));
        ApiAdViews.find(container, "wm_banner_image").performClick();
        assertTrue(calls.has("onClick"));
        assertTrue(logged(server, "track /track/click", 5000));
    }

    @Test
    public void splashCountdownEndsInDismiss() {
        splash();
        assertFalse(calls.has("onAdDismissed"));
        // After 6000 ms the countdown has ended the splash with onAdDismissed.
        TestSupport.advance(6000);
        assertTrue(calls.has("onAdDismissed"));
    }
}
