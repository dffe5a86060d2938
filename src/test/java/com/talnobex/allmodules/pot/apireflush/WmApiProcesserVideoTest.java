/*
 * Drives WmApiProcesser's in-house reward and full-screen video ads under Robolectric, against the
 * server that TestSupport.server() returns and tearDown stops. The reward and fullScreen helpers
 * request an ad with recording listeners. Each test waits for onAdLoad, shows the ad, then plays
 * the dialog's VideoView by hand through its shadow's prepared, completion or error listener. Skip
 * and end-card buttons are found by resource name and clicked, and the tests check both the
 * recorded callbacks and the server's log lines.
 */
package com.talnobex.allmodules.pot.apireflush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

import com.talnobex.TestSupport;
import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.ssp.fullscreen.WMFullScreenViewGroup;
import com.talnobex.allmodules.ssp.reward.WMRewardViewHelper;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdRewardVideoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;


import adserver.AdServerStandIn;

/** The in-house reward and full-screen videos, as the slots call them through WmApiProcesser. */
@RunWith(RobolectricTestRunner.class)
public class WmApiProcesserVideoTest {
    private AdServerStandIn server;
    private Activity activity;
    /**
     * Both the SelfApiListener and the app listener of every ad made in a test record into this
     * one object, so counts such as two onAdLoad or two onNoAD add up across the reward and
     * full-screen ads.
     */
    private final Calls calls = new Calls();
    /**
     * Credential string given to every request: TOKEN and KEY joined by a comma.
     */
    private final String appid = TestSupport.TOKEN + "," + TestSupport.KEY;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        activity = TestSupport.activity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WMRewardViewHelper reward(String cid) {
        return new WmApiProcesser(activity).rewardApi(appid, cid, "req1", calls.listener(SelfApiListener.class),
                calls.listener(XAdRewardVideoListener.class), 0, null);
    }

    private WMFullScreenViewGroup fullScreen(String cid) {
        return new WmApiProcesser(activity).fullScreenApi(appid, cid, "req1", calls.listener(SelfApiListener.class),
                calls.listener(XAdFullScreenVideoListener.class), true, "0", "0", 0, null);
    }

    /**
     * Resolves the id from its name with getIdentifier in the activity's package, then searches
     * the given dialog for it.
     */
    private View find(Dialog dialog, String name) {
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** The video of the dialog on screen, prepared. */
    private ShadowVideoView playing() {
        // Runs pending main-looper work so the dialog opened by showAd is the latest one. The
        // video is then given a 15000 ms duration and its prepared listener is called directly,
        // since nothing here prepares it.
        TestSupport.advance(0);
        ShadowVideoView video = shadowOf((VideoView) find(ShadowDialog.getLatestDialog(), "wm_api_video"));
        video.setDuration(15000);
        video.getOnPreparedListener().onPrepared(null);
        return video;
    }

    @Test
    public void rewardPlaysToItsEndThenItsEndCardCloses() {
        WMRewardViewHelper helper = reward(TestSupport.SLOT);
        assertTrue(calls.toString(), calls.await("onAdLoad", 5000));
        assertTrue(calls.has("successAd"));
        helper.showAd(activity);
        assertTrue(calls.has("onExposure"));
        // Kept before completion so the end card that replaces it can be told apart with
        // assertNotSame.
        Dialog video = ShadowDialog.getLatestDialog();
        ShadowVideoView player = playing();
        // The win track line is expected within 5000 ms once the video is prepared.
        assertTrue(TestSupport.logged(server, "track /track/win", 5000));
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(calls.has("onVideoComplete"));
        assertTrue(calls.has("onRewarded"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotSame(video, card);
        find(card, "wm_lading_action").performClick();
        assertTrue(calls.has("onClick"));
        assertTrue(TestSupport.logged(server, "track /track/click", 5000));
        find(card, "wm_lading_close").performClick();
        // Exactly one onAdClose is allowed for the whole flow.
        assertEquals(calls.toString(), 1, calls.count("onAdClose"));
        assertTrue(shadowOf(card).hasBeenDismissed());
    }

    @Test
    public void fullScreenSkipsAfterFiveSecondsToItsEndCard() {
        WMFullScreenViewGroup ad = fullScreen(TestSupport.SLOT);
        assertTrue(calls.toString(), calls.await("onAdLoad", 5000));
        assertTrue(calls.has("successAd"));
        ad.showAd(activity);
        assertTrue(calls.has("onExposure"));
        Dialog video = ShadowDialog.getLatestDialog();
        playing();
        ((View) find(video, "wm_api_video").getParent()).performClick();
        assertTrue(calls.has("onClick"));
        View skip = find(video, "wm_api_skip");
        // Advances add up after preparation: skip is still GONE at 4000 ms and VISIBLE by 6000 ms.
        TestSupport.advance(4000);
        assertEquals(View.GONE, skip.getVisibility());
        TestSupport.advance(2000);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(calls.has("onSkippedVideo"));
        assertTrue(shadowOf(video).hasBeenDismissed());
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotSame(video, card);
        find(card, "wm_lading_close").performClick();
        assertTrue(calls.toString(), calls.has("onAdClose"));
    }

    @Test
    public void aPlaybackErrorReachesOnNoAD() {
        WMRewardViewHelper reward = reward(TestSupport.SLOT);
        WMFullScreenViewGroup full = fullScreen(TestSupport.SLOT);
        // Both ads share calls, so the wait is for the second onAdLoad, up to 5000 ms.
        assertTrue(calls.toString(), TestSupport.await(() -> calls.count("onAdLoad") == 2, 5000));
        reward.showAd(activity);
        // Each prepared video gets an error, and each is expected to give one onNoAD, hence the
        // count of 2.
        playing().getOnErrorListener().onError(null, 1, -1004);
        full.showAd(activity);
        playing().getOnErrorListener().onError(null, 1, -1004);
        assertEquals(calls.toString(), 2, calls.count("onNoAD"));
    }

    @Test
    public void noAdGivesNextAdAndNoAppCallback() {
        // Both helpers use slot "9999". The whole record must be exactly two nextAd calls, so no
        // app-listener callback such as onNoAD may appear.
        reward("9999");
        fullScreen("9999");
        assertTrue(calls.toString(), TestSupport.await(() -> calls.count("nextAd") == 2, 5000));
        assertEquals("[nextAd, nextAd]", calls.toString());
    }
}
