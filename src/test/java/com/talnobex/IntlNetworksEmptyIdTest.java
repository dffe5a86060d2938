/*
 * Starts every listed ad type of five international networks with empty ids, all on one activity
 * and container. Each run records into its own Calls, keyed "network type". After the clock moves
 * 1000 ms, every run must report no ad exactly once, none may report ready, load or exposure, and
 * the shared container must stay empty.
 */
package com.talnobex;

import static com.talnobex.AdJobs.route;
import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** google_AdMob, facebook, apploving, mv and inmobi: an empty id ends every job in its no-ad callback, once. */
@RunWith(RobolectricTestRunner.class)
public class IntlNetworksEmptyIdTest {
    @Test
    public void emptyIdReachesEachNoAdCallbackOnce() {
        Activity a = activity();
        ViewGroup box = container(a);
        Map<String, Calls> runs = new LinkedHashMap<>();
        // Each row is a network name followed by the types run for it. After splitting on spaces,
        // w[0] is the name and the rest are types.
        for (String row : new String[]{"google_AdMob splash banner popad reward",
                "facebook splash banner nativeExpress popad reward", "apploving splash banner reward",
                "mv splash banner popad reward", "inmobi splash banner nativeExpress popad reward"}) {
            String[] w = row.split(" ");
            for (int i = 1; i < w.length; i++) {
                Object p = route(a, w[0], w[i]);
                Calls c = new Calls();
                // A key is stored per run, e.g. "mv popad", and is used later both as the failure
                // message and to choose the callback to count.
                runs.put(w[0] + " " + w[i], c);
                switch (w[i]) {
                    case "splash": ((AbstractWMSDKProcessor) p).splash(a, box, "", "", 3000, c.listener(XAdSplashListener.class)); break;
                    case "banner": ((AbstractWMSDKProcessor) p).banner(box, "", "", 1, 0, 0, c.listener(XAdBannerListener.class)); break;
                    case "nativeExpress": ((AbstractWMExpressSDKProcessor) p).nativeExpressAd(box, "", "", 1, c.listener(XAdNativeExpressListener.class)); break;
                    case "popad":
                        ((AbstractWMPopupSDKProcessor) p).topup("", "", 1, c.listener(XAdInterstitialListener.class));
                        ((AbstractWMPopupSDKProcessor) p).loadAd();
                        break;
                    // Every type not matched above is reward, with "user" as the fourth argument.
                    default: ((AbsRewardVideoProcesser) p).absReward("", "", 1, "user", c.listener(XAdRewardVideoListener.class));
                }
            }
        }
        // All jobs start before the clock moves, so this single advance runs the posted callbacks
        // of every run together.
        TestSupport.advance(1000);
        for (Map.Entry<String, Calls> run : runs.entrySet()) {
            Calls c = run.getValue();
            // Reward listeners name their no-ad callback onNoAD and the rest use onNoAd, so the
            // key's suffix chooses which to count. "mv reward" counts onNoAD.
            assertEquals(run.getKey() + c, 1, c.count(run.getKey().endsWith("reward") ? "onNoAD" : "onNoAd"));
            assertFalse(run.getKey() + c, c.has("onAdReady") || c.has("onAdLoad") || c.has("onExposure"));
        }
        // No failed job may leave a view behind in the shared container.
        assertEquals(0, box.getChildCount());
    }
}
