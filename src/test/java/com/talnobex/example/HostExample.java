/*
 * Runs one ad format end to end as an app would, printing every listener callback, against an
 * in-process ad server built from system properties. The run test starts the server and points
 * Constant at it. It then either calls WmApiProcesser directly (network "api") or asks
 * ChooseSdkUtils for another network's processor. Formats that load before showing are shown from
 * inside their load callback. Finally it waits the given number of seconds so asynchronous
 * callbacks can print before the server stops.
 */
package com.talnobex.example;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.talnobex.TestSupport;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.allmodules.listener.AbstractWMExpressSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.allmodules.pot.apireflush.WmApiProcesser;
import com.talnobex.allmodules.pot.banner.WmBannerViewUtilDex;
import com.talnobex.allmodules.pot.fullscreen.WMFullScreenVideoAdDex;
import com.talnobex.allmodules.pot.popup.InterstitialWmADDex;
import com.talnobex.allmodules.ssp.reward.WMRewardViewHelper;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServerStandIn;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Does the app-side shell's part, and no more, against the ad server stand-in:
 * mvn -q test -Dtest=HostExample -Dformat=banner (popad, fullscreen, splash, reward, nativeExpress,
 * nativead), with -Ddata, -Dtoken, -Dkey, -Dslot, -Dnetwork, -DappId, -DposId, -Dseconds.
 * Every listener callback is printed, one line each.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Reads a -D system property, falling back to def when it is unset.
     */
    private static String prop(String name, String def) {
        return System.getProperty(name, def);
    }

    /** A listener of the type that prints each callback; then runs the action, if any, for the named one. */
    private static <T> T printer(Class<T> type, String then, Runnable action) {
        // A dynamic proxy for the listener interface. Every call prints the interface and method
        // name with only its first argument, or nothing when there are no arguments, and returns
        // null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("callback " + type.getSimpleName() + "." + method.getName()
                    + "(" + (args == null ? "" : args[0]) + ")");
            // Only the method named by then runs the action, so a load callback can trigger the
            // show; a null then never matches.
            if (method.getName().equals(then) && action != null) {
                action.run();
            }
            return null;
        }));
    }

    @Test
    public void run() throws Exception {
        String format = prop("format", "banner");
        String token = prop("token", TestSupport.TOKEN);
        String key = prop("key", TestSupport.KEY);
        String slot = prop("slot", TestSupport.SLOT);
        String network = prop("network", "api");
        String appId = prop("appId", "example-app");
        String posId = prop("posId", "example-pos");
        // The server reads its data from the directory in -Ddata, default stubs/data, and is built
        // with the same token the requests use.
        AdServerStandIn server = new AdServerStandIn(token, new File(prop("data", "stubs/data")));
        server.start(0);
        // baseApi is set to the started server's URL before updateChangeUrl is called.
        Constant.baseApi = server.baseUrl();
        Constant.updateChangeUrl();
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        // Credential for the WmApiProcesser calls: the token, a comma, then md5Decode of key
        // followed by token.
        String tokenSign = token + "," + AesUtil.md5Decode(key + token);
        WmApiProcesser api = new WmApiProcesser(activity);
        SelfApiListener self = printer(SelfApiListener.class, null, null);
        // One-slot holder, so a listener lambda created in the same statement as the ad can reach
        // the ad once it is assigned. A plain local variable could not be referenced there before
        // it is definitely assigned.
        Object[] ad = new Object[1];
        switch (format) {
            case "banner":
                new WmBannerViewUtilDex(activity, token, key, slot, container, 1, null,
                        printer(XAdBannerListener.class, null, null));
                break;
            case "popad":
                // The show call runs when onAdReady is printed. The assignment to ad[0] completes
                // before LoadAd on the next line starts the load, so the lambda always finds the
                // ad set.
                ad[0] = new InterstitialWmADDex(activity, token, key, slot, null,
                        printer(XAdInterstitialListener.class, "onAdReady", () -> ((InterstitialWmADDex) ad[0]).showAd(activity)));
                ((InterstitialWmADDex) ad[0]).LoadAd();
                break;
            case "fullscreen":
                ad[0] = new WMFullScreenVideoAdDex(activity, token, key, slot, null,
                        printer(XAdFullScreenVideoListener.class, "onAdLoad", () -> ((WMFullScreenVideoAdDex) ad[0]).onShow(activity)));
                ((WMFullScreenVideoAdDex) ad[0]).onLoad();
                break;
            case "splash":
                XAdSplashListener splash = printer(XAdSplashListener.class, null, null);
                // Network "api" uses the in-house request with 5 passed through. Any other name is
                // resolved by ChooseSdkUtils and gets 5000 along with the -DappId and -DposId
                // values.
                if ("api".equals(network)) {
                    api.splashApi(activity, container, tokenSign, slot, "example", self, splash, 5, null);
                } else {
                    ((AbstractWMSDKProcessor) ChooseSdkUtils.getCheckSdkProgress(activity, network, "splash"))
                            .splash(activity, container, appId, posId, 5000, splash);
                }
                break;
            case "reward":
                if ("api".equals(network)) {
                    ad[0] = api.rewardApi(tokenSign, slot, "example", self, printer(XAdRewardVideoListener.class,
                            "onAdLoad", () -> ((WMRewardViewHelper) ad[0]).showAd(activity)), 0, null);
                } else {
                    // The processor is stored in ad[0] before absReward, so the onAdLoad lambda
                    // can call rewardShow on it.
                    ad[0] = ChooseSdkUtils.getCheckSdkProgress(activity, network, "reward");
                    ((AbsRewardVideoProcesser) ad[0]).absReward(appId, posId, 1, "", printer(XAdRewardVideoListener.class,
                            "onAdLoad", () -> ((AbsRewardVideoProcesser) ad[0]).rewardShow()));
                }
                break;
            case "nativeExpress":
                XAdNativeExpressListener express = printer(XAdNativeExpressListener.class, null, null);
                if ("api".equals(network)) {
                    api.nativeExpressApi(container, tokenSign, slot, "example", self, express, 0, null);
                } else {
                    ((AbstractWMExpressSDKProcessor) ChooseSdkUtils.getCheckSdkProgress(activity, network, "nativeExpress"))
                            .nativeExpressAd(container, appId, posId, 1, express);
                }
                break;
            case "nativead":
                // Built by hand rather than with printer: besides printing, onNativepresent lists
                // each response's title and description and calls onExposured on the container for
                // it.
                XAdNativePotListener nativeListener = (XAdNativePotListener) Proxy.newProxyInstance(
                        XAdNativePotListener.class.getClassLoader(), new Class<?>[]{XAdNativePotListener.class}, (proxy, method, args) -> {
                            System.out.println("callback XAdNativePotListener." + method.getName() + "(" + (args == null ? "" : args[0]) + ")");
                            if (method.getName().equals("onNativepresent")) {
                                for (NativeWmResponse response : (List<NativeWmResponse>) args[0]) {
                                    System.out.println("native ad: " + response.getTitle() + " / " + response.getDesc());
                                    response.onExposured(container, null);
                                }
                            }
                            return null;
                        });
                if ("api".equals(network)) {
                    // The cast to Context picks the Context constructor overload.
                    new WmApiProcesser((Context) activity).nativeAdApi(tokenSign, slot, "example", self, nativeListener, false, "0", "0", null);
                } else {
                    ((AbstractWMNativeSDKProcessor) ChooseSdkUtils.getCheckNativeSdkProgress(activity, network, "nativead"))
                            .nativeAd(appId, posId, nativeListener, printer(NativeUpLoad.class, null, null));
                }
                break;
            default:
                // Any format not listed fails the run at once.
                throw new IllegalArgumentException("unknown format " + format);
        }
        long seconds = Long.parseLong(prop("seconds", "8"));
        // The condition never becomes true, so this waits the full -Dseconds (default 8 s, or 8000
        // ms) and lets callbacks arrive before the server is stopped.
        TestSupport.await(() -> false, seconds * 1000);
        server.stop();
    }
}
