/*
 * Checks network routing and processer behaviour through ChooseSdkUtils. An empty id must reach
 * each job's no-ad callback. Every network and type must map to a processer of the right kind from
 * the right package, and unknown names or types give null. A second reward load must report its
 * own result. A reward answer delayed past the 5 s timeout must yield one timeout report and
 * nothing later. Results are read from Calls recorders while the main looper runs.
 */
package com.talnobex;

import static com.talnobex.AdJobs.APP;
import static com.talnobex.AdJobs.POS;
import static com.talnobex.AdJobs.expect;
import static com.talnobex.AdJobs.route;
import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.advance;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.KsAdSDK;
import com.talnobex.AdJobs.Rec;
import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.listener.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.adx.ManageUtil;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** Each row: a network, then its jobs; an empty id must reach the job's no-ad callback. */
    @Test
    public void emptyIdReachesNoAd() {
        Activity a = activity();
        FrameLayout c = container(a);
        for (String row : new String[]{"chuanshanjia splash banner nativeExpress popad reward fullscreen nativead",
                "kuaishou reward fullscreen", "xianguo reward", "sigmob reward", "oneway reward nativead",
                "haoliang splash banner nativeExpress reward", "baidu splash banner popad nativead",
                "xunfei splash banner nativeExpress popad nativead", "360 nativeExpress nativead"}) {
            // w[0] is the network, the rest are its jobs. "360 nativeExpress nativead" runs two
            // jobs for 360.
            String[] w = row.split(" ");
            // oneway configures its app id once per process, so only the placement is left empty
            String app = w[0].equals("oneway") ? APP : "";
            for (int i = 1; i < w.length; i++) {
                Calls k = new Calls();
                Rec r = k.listener(Rec.class);
                Object p = route(a, w[0], w[i]);
                // onNoAd is the default. The reward, fullscreen and nativead branches switch to
                // onNoAD.
                String noAd = "onNoAd";
                switch (w[i]) {
                    case "splash": ((AbstractWMSDKProcessor) p).splash(a, c, app, "", 3000, r); break;
                    case "banner": ((AbstractWMSDKProcessor) p).banner(c, app, "", 0, 30, 0, r); break;
                    case "nativeExpress": ((AbstractWMExpressSDKProcessor) p).nativeExpressAd(c, app, "", 1, r); break;
                    case "popad":
                        // xunfei's interstitial needs its container passed in, and loadAd follows
                        // either setup because the request starts there.
                        if (w[0].equals("xunfei")) {
                            ((AbstractWMPopupSDKProcessor) p).topupXunfei(c, app, "", 0, r);
                        } else {
                            ((AbstractWMPopupSDKProcessor) p).topup(app, "", 0, r);
                        }
                        ((AbstractWMPopupSDKProcessor) p).loadAd();
                        break;
                    case "reward": ((AbsRewardVideoProcesser) p).absReward(app, "", 1, "", r); noAd = "onNoAD"; break;
                    case "fullscreen": ((AbsFullScreenVideoProcesser) p).absFullScreen(app, "", r); noAd = "onNoAD"; break;
                    // A native failure must first reach NativeUpLoad as errorUpload, awaited here,
                    // with r serving as both listeners.
                    default: ((AbstractWMNativeSDKProcessor) p).nativeAd(app, "", r, r); expect(k, "errorUpload"); noAd = "onNoAD";
                }
                // Only arrival is checked here, not how many times. IntlNetworksEmptyIdTest checks
                // the once-only rule for its own networks.
                expect(k, noAd);
            }
        }
    }

    /** Each network routes each of its types to its own package's processer of that type; other names give null. */
    @Test
    public void chooseSdkUtilsRoutes() {
        Activity a = activity();
        // Maps each type name to the abstract class its processer must extend. For example, splash
        // and banner share AbstractWMSDKProcessor.
        Map<String, Class<?>> kinds = Map.of("splash", AbstractWMSDKProcessor.class, "banner", AbstractWMSDKProcessor.class,
                "nativeExpress", AbstractWMExpressSDKProcessor.class, "popad", AbstractWMPopupSDKProcessor.class,
                "reward", AbsRewardVideoProcesser.class, "fullscreen", AbsFullScreenVideoProcesser.class,
                "nativead", AbstractWMNativeSDKProcessor.class);
        // A row is network name, package suffix, then types. "xianguo xg reward" expects a reward
        // processer from com.talnobex.xg.
        for (String row : new String[]{"baidu bd splash banner popad nativead",
                "guangdiantong gdt splash banner nativeExpress popad reward fullscreen nativead",
                "xunfei xunfei splash banner nativeExpress popad nativead", "google_AdMob admob splash banner reward popad",
                "chuanshanjia csj splash banner nativeExpress popad reward fullscreen nativead",
                "facebook facebook splash banner nativeExpress popad reward", "haoliang haoliang splash banner nativeExpress reward",
                "apploving applovin splash banner reward", "mv mintegral splash banner reward popad",
                "360 torch nativeExpress nativead", "oneway oneway reward nativead",
                "inmobi inmobi splash banner nativeExpress popad reward", "fenglan fenglan reward",
                "kuaishou kuaishou reward fullscreen", "xianguo xg reward", "sigmob sigmob reward"}) {
            String[] w = row.split(" ");
            for (int i = 2; i < w.length; i++) {
                Object p = route(a, w[0], w[i]);
                // Kind and package must both match, so a processer of the right kind from another
                // network's package still fails.
                assertTrue(w[0] + " " + w[i] + ": " + p, kinds.get(w[i]).isInstance(p)
                        && p.getClass().getPackage().getName().equals("com.talnobex." + w[1]));
            }
        }
        for (String type : new String[]{"splash", "nativead"}) {
            for (String name : new String[]{"nowhere", null}) {
                // A successful route comes right before each null check, so a null or unknown name
                // must give null even just after a real processer was made.
                assertNotNull(route(a, "baidu", type));
                assertNull(name + " " + type, route(a, name, type));
            }
        }
        // A known name with a type it has no branch for gives null, whatever an earlier call made
        assertNotNull(route(a, "baidu", "splash"));
        assertNull(route(a, "kuaishou", "splash"));
        // Asked for a type that is not native, the native router gives null too.
        assertNull(ChooseSdkUtils.getCheckNativeSdkProgress(a, "baidu", "splash"));
    }

    /** A second load on the same processer reports its own result. */
    @Test
    public void aSecondRewardLoadReportsItsOwnResult() {
        Activity a = activity();
        for (String network : new String[]{"chuanshanjia", "kuaishou", "xianguo", "guangdiantong", "fenglan"}) {
            Calls k = new Calls();
            AbsRewardVideoProcesser p = route(a, network, "reward");
            // The first load uses POS and must succeed. The second reuses the processer with an
            // empty position and must add its own onNoAD to the same log instead of repeating the
            // first result.
            p.absReward(APP, POS, 1, "", k.listener(Rec.class));
            expect(k, "onAdLoad");
            p.absReward(APP, "", 1, "", k.listener(Rec.class));
            expect(k, "onNoAD");
        }
    }

    /** The answer comes after 6 s: the 5 s timeout reports once, and the late load is dropped. */
    @Test
    public void rewardLoadTimesOutOnceAndDropsTheLateAnswer() {
        // These static delays push each load answer 6000 ms out. Because they are static, the
        // finally block resets them to 0 so other tests are not slowed.
        TTAdSdk.loadDelayMillis = KsAdSDK.loadDelayMillis = ManageUtil.loadDelayMillis = 6000;
        try {
            Activity a = activity();
            for (String network : new String[]{"chuanshanjia", "kuaishou", "xianguo"}) {
                Calls k = new Calls();
                AbsRewardVideoProcesser p = route(a, network, "reward");
                p.absReward(APP, POS, 1, "", k.listener(Rec.class));
                // At 5000 ms only the timeout has fired, so the log holds exactly one onNoAD
                // carrying the timeout message.
                advance(5000);
                assertEquals(network, "[onNoAD:广告请求超时]", k.toString());
                // Moving to 7000 ms delivers the late answer. The unchanged log shows that neither
                // onAdLoad nor a second onNoAD was recorded.
                advance(2000);
                assertEquals(network, "[onNoAD:广告请求超时]", k.toString());
            }
        } finally {
            TTAdSdk.loadDelayMillis = KsAdSDK.loadDelayMillis = ManageUtil.loadDelayMillis = 0;
        }
    }
}
