package com.talnobex;

import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.TestSupport.Calls;
import com.talnobex.admob.AdmobWMPopupSDKProcesser;
import com.talnobex.admob.AdmobWMRewardVideoProcesser;
import com.talnobex.admob.AdmobWMSDKProcesser;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.applovin.AppLovinWMSDKProcesser;
import com.talnobex.applovin.ApplovinWMRewardVideoProcesser;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;
import com.talnobex.facebook.FacebookMRewardVideoProcesser;
import com.talnobex.facebook.FacebookWMBannerSDKProcesser;
import com.talnobex.facebook.FacebookWMExpressSDKKProcesser;
import com.talnobex.facebook.FacebookWMPopupSDKProcesser;
import com.talnobex.inmobi.InmboiWMPopupSDKProcesser;
import com.talnobex.inmobi.InmobiWMExpressSDKProcesser;
import com.talnobex.inmobi.InmobiWMRewardVideoProcesser;
import com.talnobex.inmobi.InmobiWMSDKProcesser;
import com.talnobex.mintegral.MintegralWMPopupSDKProcesser;
import com.talnobex.mintegral.MintegralWMRewardVideoProcesser;
import com.talnobex.mintegral.MintegralWMSDKProcesser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** google_AdMob, facebook, apploving, mv and inmobi: an empty id ends every job in its no-ad callback, once. */
@RunWith(RobolectricTestRunner.class)
public class IntlNetworksEmptyIdTest {
    private final Map<String, Calls> runs = new LinkedHashMap<>();

    private Calls run(Object processer, String job) {
        Calls calls = new Calls();
        runs.put(processer.getClass().getSimpleName() + " " + job, calls);
        return calls;
    }

    @Test
    public void emptyIdReachesEachNoAdCallbackOnce() {
        Activity a = activity();
        ViewGroup box = container(a);
        for (AbstractWMSDKProcessor p : new AbstractWMSDKProcessor[]{new AdmobWMSDKProcesser(a),
                new FacebookWMBannerSDKProcesser(a), new AppLovinWMSDKProcesser(a),
                new MintegralWMSDKProcesser(a), new InmobiWMSDKProcesser(a)}) {
            p.splash(a, box, "", "", 3000, run(p, "splash").listener(XAdSplashListener.class));
            p.banner(box, "", "", 1, 0, 0, run(p, "banner").listener(XAdBannerListener.class));
        }
        for (AbstractWMExpressSDKProcessor p : new AbstractWMExpressSDKProcessor[]{
                new FacebookWMExpressSDKKProcesser(a), new InmobiWMExpressSDKProcesser(a)}) {
            p.nativeExpressAd(box, "", "", 1, run(p, "express").listener(XAdNativeExpressListener.class));
        }
        for (AbstractWMPopupSDKProcessor p : new AbstractWMPopupSDKProcessor[]{new AdmobWMPopupSDKProcesser(a),
                new FacebookWMPopupSDKProcesser(a), new MintegralWMPopupSDKProcesser(a), new InmboiWMPopupSDKProcesser(a)}) {
            p.topup("", "", 1, run(p, "popup").listener(XAdInterstitialListener.class));
            p.loadAd();
        }
        for (AbsRewardVideoProcesser p : new AbsRewardVideoProcesser[]{new AdmobWMRewardVideoProcesser(a),
                new FacebookMRewardVideoProcesser(a), new ApplovinWMRewardVideoProcesser(a),
                new MintegralWMRewardVideoProcesser(a), new InmobiWMRewardVideoProcesser(a)}) {
            p.absReward("", "", 1, "user", run(p, "reward").listener(XAdRewardVideoListener.class));
        }
        TestSupport.advance(1000);
        for (Map.Entry<String, Calls> run : runs.entrySet()) {
            Calls c = run.getValue();
            assertEquals(run.getKey() + c, 1, c.count(run.getKey().endsWith("reward") ? "onNoAD" : "onNoAd"));
            assertFalse(run.getKey() + c, c.has("onAdReady") || c.has("onAdLoad") || c.has("onExposure"));
        }
        assertEquals(0, box.getChildCount());
    }
}
