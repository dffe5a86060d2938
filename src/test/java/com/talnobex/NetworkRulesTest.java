package com.talnobex;

import static com.talnobex.AdJobs.APP;
import static com.talnobex.AdJobs.POS;
import static com.talnobex.TestSupport.activity;
import static com.talnobex.TestSupport.advance;
import static com.talnobex.TestSupport.container;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.KsAdSDK;
import com.talnobex.AdJobs.Rec;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.bd.*;
import com.talnobex.csj.*;
import com.talnobex.haoliang.*;
import com.talnobex.kuaishou.*;
import com.talnobex.oneway.*;
import com.talnobex.sigmob.SigmobWMRewardVideoProcesser;
import com.talnobex.torch.*;
import com.talnobex.xg.XGWMRewardVideoProcesser;
import com.talnobex.xunfei.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import cn.adx.ManageUtil;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    private static void popup(AbstractWMPopupSDKProcessor p, Rec r) {
        p.topup("", "", 0, r);
        p.loadAd();
    }

    /** Each key is "job:the callback the empty id must reach". */
    @Test
    public void emptyIdReachesNoAd() {
        Activity a = activity();
        FrameLayout c = container(a);
        Map<String, Consumer<Rec>> jobs = new LinkedHashMap<>();
        jobs.put("csj splash:onNoAd", r -> new CSJWMSDKProcesser(a).splash(a, c, "", "", 3000, r));
        jobs.put("csj banner:onNoAd", r -> new CSJWMSDKProcesser(a).banner(c, "", "", 0, 30, 0, r));
        jobs.put("csj express:onNoAd", r -> new CSJWMExpressSDKKProcesser(a).nativeExpressAd(c, "", "", 1, r));
        jobs.put("csj popad:onNoAd", r -> popup(new CSJWMPopupSDKProcesser(a), r));
        jobs.put("csj reward:onNoAD", r -> new CSJWMRewardVideoProcesser(a).absReward("", "", 1, "", r));
        jobs.put("csj fullscreen:onNoAD", r -> new CSJWMFullScreenVideoProcesser(a).absFullScreen("", "", r));
        jobs.put("csj nativead:errorUpload", r -> new CSJWMNativeSDKProcesser(a).nativeAd("", "", r, r));
        jobs.put("ks reward:onNoAD", r -> new KSWMRewardVideoProcesser(a).absReward("", "", 1, "", r));
        jobs.put("ks fullscreen:onNoAD", r -> new KSWMFullScreenVideoProcesser(a).absFullScreen("", "", r));
        jobs.put("xg reward:onNoAD", r -> new XGWMRewardVideoProcesser(a).absReward("", "", 1, "", r));
        jobs.put("sigmob reward:onNoAD", r -> new SigmobWMRewardVideoProcesser(a).absReward("", "", 1, "", r));
        // oneway configures its app id once per process, so only the placement is left empty
        jobs.put("oneway reward:onNoAD", r -> new OnewayWMRewardVideoProcesser(a).absReward(APP, "", 1, "", r));
        jobs.put("oneway nativead:errorUpload", r -> new OnewayWMNativeSDKProcesser(a).nativeAd(APP, "", r, r));
        jobs.put("hl splash:onNoAd", r -> new HLWMSDKProcesser(a).splash(a, c, "", "", 3000, r));
        jobs.put("hl banner:onNoAd", r -> new HLWMSDKProcesser(a).banner(c, "", "", 0, 30, 0, r));
        jobs.put("hl express:onNoAd", r -> new HLWMExpressSDKKProcesser(a).nativeExpressAd(c, "", "", 1, r));
        jobs.put("hl reward:onNoAD", r -> new HLWMRewardVideoProcesser(a).absReward("", "", 1, "", r));
        jobs.put("baidu splash:onNoAd", r -> new BaiduWMSDKProcesser(a).splash(a, c, "", "", 3000, r));
        jobs.put("baidu banner:onNoAd", r -> new BaiduWMSDKProcesser(a).banner(c, "", "", 0, 30, 0, r));
        jobs.put("baidu popad:onNoAd", r -> popup(new BaiduWMPopupSDKProcesser(a), r));
        jobs.put("baidu nativead:errorUpload", r -> new BaiduWMNativeSDKProcesser(a).nativeAd("", "", r, r));
        jobs.put("xunfei splash:onNoAd", r -> new XunfeiWMSDKProcesser(a).splash(a, c, "", "", 3000, r));
        jobs.put("xunfei banner:onNoAd", r -> new XunfeiWMSDKProcesser(a).banner(c, "", "", 0, 30, 0, r));
        jobs.put("xunfei express:onNoAd", r -> new XunfeiWMExpressSDKProcesser(a).nativeExpressAd(c, "", "", 1, r));
        jobs.put("xunfei popad:onNoAd", r -> {
            AbstractWMPopupSDKProcessor p = new XunfeiWMPopupSDKProcesser(a);
            p.topupXunfei(c, "", "", 0, r);
            p.loadAd();
        });
        jobs.put("xunfei nativead:errorUpload", r -> new XunfeiWMNativeSDKProcesser(a).nativeAd("", "", r, r));
        jobs.put("360 express:onNoAd", r -> new TorchWMExpressSDKProcesser(a).nativeExpressAd(c, "", "", 1, r));
        jobs.put("360 nativead:errorUpload", r -> new TorchWMNativeSDKProcesser(a).nativeAd("", "", r, r));
        for (Map.Entry<String, Consumer<Rec>> job : jobs.entrySet()) {
            Rec r = new Rec();
            job.getValue().accept(r);
            String name = job.getKey();
            r.expect(name.substring(name.indexOf(':') + 1));
        }
    }

    /** The answer comes after 6 s: the 5 s timeout reports once, and the late load is dropped. */
    @Test
    public void rewardLoadTimesOutOnceAndDropsTheLateAnswer() {
        TTAdSdk.loadDelayMillis = KsAdSDK.loadDelayMillis = ManageUtil.loadDelayMillis = 6000;
        try {
            Activity a = activity();
            AbsRewardVideoProcesser[] processers = {new CSJWMRewardVideoProcesser(a),
                    new KSWMRewardVideoProcesser(a), new XGWMRewardVideoProcesser(a)};
            for (AbsRewardVideoProcesser p : processers) {
                Rec r = new Rec();
                p.absReward(APP, POS, 1, "", r);
                advance(5000);
                assertEquals(p.toString(), "[onNoAD:广告请求超时]", r.calls.toString());
                advance(2000);
                assertEquals(p.toString(), "[onNoAD:广告请求超时]", r.calls.toString());
            }
        } finally {
            TTAdSdk.loadDelayMillis = KsAdSDK.loadDelayMillis = ManageUtil.loadDelayMillis = 0;
        }
    }
}
