/*
 * Turns a network name plus an ad-type string into a newly built processer object, acting as a
 * lookup table between configuration strings and concrete ad classes. getCheckSdkProgress covers
 * the Activity-based types splash, banner, nativeExpress, popad, reward and fullscreen.
 * getCheckNativeSdkProgress covers only nativead and needs just a Context. Neither method holds
 * state: each call builds a new instance or returns null, and the caller fixes the concrete type
 * by casting. Networks support different subsets of types, so a known name can still give null.
 */
package com.talnobex.allmodules.helper;

import android.app.Activity;
import android.content.Context;

import com.talnobex.admob.AdmobWMPopupSDKProcesser;
import com.talnobex.admob.AdmobWMRewardVideoProcesser;
import com.talnobex.admob.AdmobWMSDKProcesser;
import com.talnobex.applovin.AppLovinWMSDKProcesser;
import com.talnobex.applovin.ApplovinWMRewardVideoProcesser;
import com.talnobex.bd.BaiduWMNativeSDKProcesser;
import com.talnobex.bd.BaiduWMPopupSDKProcesser;
import com.talnobex.bd.BaiduWMSDKProcesser;
import com.talnobex.csj.CSJWMExpressSDKKProcesser;
import com.talnobex.csj.CSJWMFullScreenVideoProcesser;
import com.talnobex.csj.CSJWMNativeSDKProcesser;
import com.talnobex.csj.CSJWMPopupSDKProcesser;
import com.talnobex.csj.CSJWMRewardVideoProcesser;
import com.talnobex.csj.CSJWMSDKProcesser;
import com.talnobex.facebook.FacebookMRewardVideoProcesser;
import com.talnobex.facebook.FacebookWMBannerSDKProcesser;
import com.talnobex.facebook.FacebookWMExpressSDKKProcesser;
import com.talnobex.facebook.FacebookWMPopupSDKProcesser;
import com.talnobex.fenglan.FLWMRewardVideoProcesser;
import com.talnobex.gdt.TengxunWMExpressSDKProcesser;
import com.talnobex.gdt.TengxunWMFullVideoSDKProcesser;
import com.talnobex.gdt.TengxunWMNativeSDKProcesser;
import com.talnobex.gdt.TengxunWMPopupSDKProcesser;
import com.talnobex.gdt.TengxunWMRewardVideoProcesser;
import com.talnobex.gdt.TengxunWMSDKProcesser;
import com.talnobex.haoliang.HLWMExpressSDKKProcesser;
import com.talnobex.haoliang.HLWMRewardVideoProcesser;
import com.talnobex.haoliang.HLWMSDKProcesser;
import com.talnobex.inmobi.InmboiWMPopupSDKProcesser;
import com.talnobex.inmobi.InmobiWMExpressSDKProcesser;
import com.talnobex.inmobi.InmobiWMRewardVideoProcesser;
import com.talnobex.inmobi.InmobiWMSDKProcesser;
import com.talnobex.kuaishou.KSWMFullScreenVideoProcesser;
import com.talnobex.kuaishou.KSWMRewardVideoProcesser;
import com.talnobex.mintegral.MintegralWMPopupSDKProcesser;
import com.talnobex.mintegral.MintegralWMRewardVideoProcesser;
import com.talnobex.mintegral.MintegralWMSDKProcesser;
import com.talnobex.oneway.OnewayWMNativeSDKProcesser;
import com.talnobex.oneway.OnewayWMRewardVideoProcesser;
import com.talnobex.sigmob.SigmobWMRewardVideoProcesser;
import com.talnobex.torch.TorchWMExpressSDKProcesser;
import com.talnobex.torch.TorchWMNativeSDKProcesser;
import com.talnobex.xg.XGWMRewardVideoProcesser;
import com.talnobex.xunfei.XunfeiWMExpressSDKProcesser;
import com.talnobex.xunfei.XunfeiWMNativeSDKProcesser;
import com.talnobex.xunfei.XunfeiWMPopupSDKProcesser;
import com.talnobex.xunfei.XunfeiWMSDKProcesser;

/**
 * 描  述： sdk中转
 */
public class ChooseSdkUtils {
    /**
     * Maps a network name and an ad type to a new processer built on the given Activity. Both
     * strings are matched exactly and case-sensitively. The caller must cast the Object result to
     * the processer type it expects. The result is null for an unknown or null network name, or
     * when a constructor throws an Exception, and for a known name with no branch for the ad type.
     */
    public static Object getCheckSdkProgress(Activity activity, String sdkName,String adType) {
        // Stays null unless a branch below assigns it; it is the only value returned, so each case
        // just assigns and breaks.
        Object processer = null;
        try {
            // A String switch calls sdkName.hashCode(), so a null name throws NullPointerException
            // right here, and the catch below turns that into a null result.
            switch (sdkName) {
                //百度
                case "baidu":
                    // Splash and banner both map to the same class and the same constructor call;
                    // the adType string itself is never handed to the processer.
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new BaiduWMSDKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new BaiduWMPopupSDKProcesser(activity);
                    }
                    // Reached with processer still null for any other type; for example ("baidu",
                    // "reward") passes both ifs without a match and returns null.
                    break;
                //腾讯
                case "guangdiantong":

                    // Together with chuanshanjia, this network has the widest set here: splash,
                    // banner, nativeExpress, popad, reward and fullscreen each lead to a
                    // processer.
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new TengxunWMSDKProcesser(activity);
                    } else if ("nativeExpress".equals(adType)) {
                        // nativeExpress is built by this Activity-based factory, unlike nativead,
                        // which only getCheckNativeSdkProgress handles; passing "nativead" here
                        // gives null.
                        processer = new TengxunWMExpressSDKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new TengxunWMPopupSDKProcesser(activity);
                    }else if ("reward".equals(adType)) {
                        //激励视频
                        processer = new TengxunWMRewardVideoProcesser(activity);
                    }  else if ("fullscreen".equals(adType)) {
                        //全屏视频
                        processer = new TengxunWMFullVideoSDKProcesser(activity);
                    }
                    break;
                //讯飞
                case "xunfei":

                    // xunfei has no reward or fullscreen branch, so those two types return null
                    // for it.
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new XunfeiWMSDKProcesser(activity);
                    } else if ("nativeExpress".equals(adType)) {
                        processer = new XunfeiWMExpressSDKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new XunfeiWMPopupSDKProcesser(activity);
                    }
                    break;
                //谷歌
                case "google_AdMob":

                    // Case labels are matched exactly, so "google_admob" or "admob" fall to
                    // default and return null.
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new AdmobWMSDKProcesser(activity);
                    } else if ("reward".equals(adType)) {
                        processer = new AdmobWMRewardVideoProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new AdmobWMPopupSDKProcesser(activity);
                    }
                    break;
                //穿山甲
                case "chuanshanjia":

                    // Same six types as guangdiantong, each with its own class, and splash and
                    // banner again share one class.
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new CSJWMSDKProcesser(activity);
                    }else if ("nativeExpress".equals(adType)) {
                        processer = new CSJWMExpressSDKKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new CSJWMPopupSDKProcesser(activity);
                    }  else if ("reward".equals(adType)) {
                        //激励视频
                        processer = new CSJWMRewardVideoProcesser(activity);
                    }  else if ("fullscreen".equals(adType)) {
                        //全屏视频
                        processer = new CSJWMFullScreenVideoProcesser(activity);
                    }
                    break;
                // Here splash also builds the banner-named processer class, the same splash/banner
                // sharing the other networks use.
                case "facebook":
                    //banner
                    if ("splash".equals(adType) || "banner".equals(adType)){
                        processer = new FacebookWMBannerSDKProcesser(activity);
                    } else if ("nativeExpress".equals(adType)) {
                        processer = new FacebookWMExpressSDKKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new FacebookWMPopupSDKProcesser(activity);
                    } else if ("reward".equals(adType)) {
                        //激励视频
                        processer = new FacebookMRewardVideoProcesser(activity);
                    }

                    break;
                // No popad or fullscreen branch for this network, so those types return null.
                case "haoliang":
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new HLWMSDKProcesser(activity);
                    } else if ("nativeExpress".equals(adType)) {
                        processer = new HLWMExpressSDKKProcesser(activity);
                    } else if ("reward".equals(adType)) {
                        processer = new HLWMRewardVideoProcesser(activity);
                    }
                    break;

                // The label is "apploving"; configuration must send exactly that string to reach
                // the AppLovin classes, and only splash, banner and reward are handled.
                case "apploving":
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new AppLovinWMSDKProcesser(activity);
                    }else if ("reward".equals(adType)) {
                        processer = new ApplovinWMRewardVideoProcesser(activity);
                    }
                    break;

                // The short label "mv" selects the Mintegral classes; only splash, banner, reward
                // and popad are handled.
                case "mv":
                    if ("splash".equals(adType) || "banner".equals(adType)){
                        processer = new MintegralWMSDKProcesser(activity);
                    }  else if ("reward".equals(adType)) {
                        processer = new MintegralWMRewardVideoProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new MintegralWMPopupSDKProcesser(activity);
                    }
                    break;

                // Only nativeExpress is built here; this network's nativead processer comes from
                // getCheckNativeSdkProgress instead.
                case "360":
                    if ("nativeExpress".equals(adType)) {
                        processer = new TorchWMExpressSDKProcesser(activity);
                    }
                    break;

                // Only reward here; nativead for oneway is handled in getCheckNativeSdkProgress.
                case "oneway":
                    if ("reward".equals(adType)) {
                        processer = new OnewayWMRewardVideoProcesser(activity);
                    }
                    break;

                // Four branches, as with facebook; the popad branch builds
                // InmboiWMPopupSDKProcesser.
                case "inmobi":
                    if ("splash".equals(adType) || "banner".equals(adType)) {
                        processer = new InmobiWMSDKProcesser(activity);
                    } else if ("nativeExpress".equals(adType)) {
                        processer = new InmobiWMExpressSDKProcesser(activity);
                    } else if ("popad".equals(adType)) {
                        //插屏
                        processer = new InmboiWMPopupSDKProcesser(activity);
                    } else if ("reward".equals(adType)) {
                        processer = new InmobiWMRewardVideoProcesser(activity);
                    }

                    break;

                // fenglan, xianguo and sigmob each support only reward; for these three, any other
                // type gives null.
                case "fenglan":
                    if ("reward".equals(adType)) {
                        processer = new FLWMRewardVideoProcesser(activity);
                    }
                    break;

                // Only reward and fullscreen; splash, banner and the other types pass every if and
                // return null.
                case "kuaishou":
                    if ("reward".equals(adType)) {
                        processer = new KSWMRewardVideoProcesser(activity);
                    }  else if ("fullscreen".equals(adType)) {
                        //全屏视频
                        processer = new KSWMFullScreenVideoProcesser(activity);
                    }
                    break;

                case "xianguo":
                    if ("reward".equals(adType)) {
                        processer = new XGWMRewardVideoProcesser(activity);
                    }
                    break;

                case "sigmob":
                    if ("reward".equals(adType)) {
                        processer = new SigmobWMRewardVideoProcesser(activity);
                    }
                    break;

                // Unknown non-null names land here; the assignment repeats the initial null and
                // changes nothing.
                default:
                    processer = null;
                    break;
            }
        } catch (Exception e) {
            // Only Exception subclasses are caught, so a failing constructor is logged and the
            // caller sees a plain null, while an Error still propagates.
            LogUtils.d("WmBannerViewUtilDex", "e---" + e.toString());
            processer = null;
        }

        // A non-null result is a new instance on every call; nothing is cached or reused between
        // calls.
        return processer;
    }

    /**
     * Counterpart for the "nativead" type only. It takes a Context rather than an Activity and
     * shares the null rules of getCheckSdkProgress.
     */
    public static Object getCheckNativeSdkProgress(Context context, String sdkName, String adType) {
        // Same null-unless-assigned pattern as getCheckSdkProgress; a null sdkName again throws in
        // the switch and ends as null.
        Object processer = null;
        try {
            // Six networks have a native processer here: baidu, guangdiantong, xunfei,
            // chuanshanjia, 360 and oneway; every other name reaches default.
            switch (sdkName) {
                case "baidu":
                    // adType is still checked, so any string other than "nativead", such as
                    // "nativeExpress", gives null even for these networks.
                    if ("nativead".equals(adType)) {
                        processer = new BaiduWMNativeSDKProcesser(context);
                    }
                    break;
                case "guangdiantong":
                    if ("nativead".equals(adType)) {
                        // TengxunWMNativeSDKProcesser is generic, but the result is held as
                        // Object, so the type argument is lost and the caller must cast.
                        processer = new TengxunWMNativeSDKProcesser<>(context);
                    }

                    break;
                case "xunfei":
                    if ("nativead".equals(adType)) {
                        processer = new XunfeiWMNativeSDKProcesser(context);
                    }
                    break;
                case "chuanshanjia":
                    if ("nativead".equals(adType)) {
                        processer = new CSJWMNativeSDKProcesser(context);
                    }
                    break;
                case "360":
                    if ("nativead".equals(adType)) {
                        processer = new TorchWMNativeSDKProcesser(context);
                    }
                    break;

                case "oneway":
                    if ("nativead".equals(adType)) {
                        processer = new OnewayWMNativeSDKProcesser(context);
                    }
                    break;

                default:
                    processer = null;
                    break;
            }
        } catch (Exception e) {
            // Logged under the same tag as the Activity method, so failures from both factories
            // show up together in the logs.
            LogUtils.d("WmBannerViewUtilDex", "e---" + e.toString());
            processer = null;
        }

        return processer;
    }
}
