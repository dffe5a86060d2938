/*
 * Connects ad requests to this module's own ad views for splash, banner, reward video, native
 * template, interstitial, native and full-screen formats, and passes their events on to the
 * caller's listeners. Each request method splits appid on a comma and builds its ad object only
 * when exactly two parts come out. It then wraps the ad's callbacks so that a fill reports
 * successAd, a request for another source calls nextAd, and show, click, close and failure go to
 * the listener for that format. Reward and full-screen ads run in two stages. On show they start
 * an activity class found by reflection that holds the ad view group, and fall back to a dialog if
 * that throws. When the video completes (or, for full-screen, is skipped), a second portrait
 * screen replaces it. Fields hold the views, dialogs, contexts and orientations that these
 * callbacks share, and the one-shot flags isLoad and isFullScreenLoad let only the first show per
 * instance open a screen.
 */
package com.talnobex.allmodules.pot.apireflush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.allmodules.WMRewardLadingViewGroup;
import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageFullScreenListener;
import com.talnobex.allmodules.listener.ImageRewardListener;
import com.talnobex.allmodules.listener.ImageRewardLoadListener;
import com.talnobex.allmodules.listener.ImageRewardLoadSuccessListener;
import com.talnobex.allmodules.listener.WmSelfNativeListener;
import com.talnobex.allmodules.pot.express.NativeTempletProcesser;
import com.talnobex.allmodules.ssp.banner.WMBannerViewGroup;
import com.talnobex.allmodules.ssp.fullscreen.WMFullSceenLadingViewGroup;
import com.talnobex.allmodules.ssp.fullscreen.WMFullScreenViewGroup;
import com.talnobex.allmodules.ssp.interstitial.WMSelfInterstitialAd;
import com.talnobex.allmodules.ssp.interstitial.WmInterstitialAdListener;
import com.talnobex.allmodules.ssp.nativead.NativeWmSelfResponse;
import com.talnobex.allmodules.ssp.nativead.WmNative;
import com.talnobex.allmodules.ssp.reward.WMRewardViewGroup;
import com.talnobex.allmodules.ssp.reward.WMRewardViewHelper;
import com.talnobex.allmodules.ssp.splash.SplashHeadAd;
import com.talnobex.allmodules.ssp.splash.SplashParentIBiz;
import com.talnobex.allmodules.util.FullScreenDialog;
import com.talnobex.allmodules.util.ResourceUtils;
import com.talnobex.allmodules.util.RewardDialog;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.WMRewardActListener;
import com.talnobex.common.WmExpressAdListener;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;
import com.talnobex.utils.WMRewardGroupContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds at most one live object per format: each API method stores its ad object in a field. The
 * lifecycle methods at the end (bannerDestroy, onDestroyNativeView and the video controls) act on
 * whatever that field holds and do nothing while it is still null.
 */
public class WmApiProcesser {
    /**
     * Set by bannerApi and released by bannerDestroy; a second bannerApi call replaces the
     * reference, so bannerDestroy reaches only the newest banner.
     */
    private WMBannerViewGroup wmBannerViewGroup;
    /**
     * Filled only by the Activity constructor and used as the context for the banner, reward,
     * express, interstitial and full-screen objects; with the Context constructor it stays null
     * for those calls.
     */
    private Activity activity;
    /**
     * Returned by rewardApi so the caller can drive the reward request; rebuilt on each call whose
     * appid passes the two-part check.
     */
    private WMRewardViewHelper wmRewardViewHelper;
    /**
     * Template processor created by nativeExpressApi; the native view lifecycle methods at the end
     * of the class forward to it.
     */
    private NativeTempletProcesser nativeTempletProcesser;
    /**
     * Filled only by the Context constructor and read only by nativeAdApi, so native ads get a
     * non-null context only from that constructor.
     */
    private Context mContext;
    /**
     * Created lazily on the first valid topupApi call and kept afterwards; later calls reuse it
     * and only swap its listener before loading again.
     */
    private WMSelfInterstitialAd wmInterstitialAd;
    /**
     * Written by the reward load callback and read when the show callback builds the reward view
     * group, so load must arrive before show for the view group to receive a bean.
     */
    private ApiBean apiBean;
    /**
     * The view group shown in the first reward stage, published through the static reward map for
     * the activity route or passed to the dialog on the fallback route.
     */
    private WMRewardViewGroup wmRewardViewGroup;
    /**
     * Value returned by getRewardContex on a reward activity instance created by reflection; when
     * it is non-null, the close, error and next paths call finishRewardAct.
     */
    private Activity contextReward;
    /**
     * Same kind of value for the second, portrait stage of the reward flow; it gates the finish
     * step in that stage's close callback.
     */
    private Activity contextLadingReward;
    /**
     * Fallback dialog for the first reward stage, created only when starting the activity throws;
     * it is dismissed on close, error, completion and next.
     */
    private RewardDialog rewardDialog = null;
    /**
     * Fallback dialog for the second reward stage; unlike rewardDialog it is set cancelable by
     * back press and by touching outside.
     */
    private RewardDialog rewardLoadDialog = null;
    /**
     * Context handed in by the show callback; startRewardLoadingAct builds and starts the second
     * stage with it, so that stage depends on a show having happened first.
     */
    private Context contextRewordLoad;
    /**
     * Screen orientation from the last reward show. If this and videoOrientation are both 2, the
     * portrait activity class is chosen; any other pair picks the landscape one, both when
     * launching and when finishing.
     */
    private int orientation;
    private int orientationFull;
    private int videoOrientation;
    private int videoOrientationFull;
    /**
     * One-shot guard: it starts true, is cleared before the first reward launch and is never set
     * back, so within one instance only the first show opens a screen and reports exposure.
     */
    private boolean isLoad = true;
    /**
     * Set by whichever native response last received setNativeAdEventListener. Every adapter built
     * by nativeAdApi on this instance writes this same field, so the last one set receives the
     * forwarded clicks.
     */
    private NativeADListener nativeADListener;
    /**
     * Same sharing rule for video listeners; the native video callbacks forward only while this is
     * non-null.
     */
    private NativeADVideoListener nativeADVideoListener;

    /**
     * Full-screen counterpart of wmRewardViewGroup: the object built by fullScreenApi, which is
     * also the view group launched in the first full-screen stage.
     */
    private WMFullScreenViewGroup wmFullScreenViewGroup;
    /**
     * Value from getRewardContex for the first full-screen stage; requestNext finishes the stage
     * only when it is non-null.
     */
    private Activity contextRewardFull;
    /**
     * Value from getRewardContex for the portrait follow-up stage of the full-screen flow; it
     * gates the finish step in that stage's close callback.
     */
    private Activity contextLadingRewardFull;
    /**
     * Non-cancelable fallback dialog for the first full-screen stage, created only when the
     * activity launch throws.
     */
    private FullScreenDialog fullScreenDialog = null;
    /**
     * Cancelable fallback dialog for the full-screen follow-up stage.
     */
    private FullScreenDialog fullScreenLoadDialog = null;
    /**
     * Context from the last full-screen show. The follow-up stage is built and started with it,
     * and the close, error, completion and skip paths call finishRewardFullAct only when it is
     * non-null.
     */
    private Context contextFullScreenLoad;
    /**
     * One-shot guard like isLoad: only the first full-screen show per instance launches a screen
     * and reports exposure.
     */
    private boolean isFullScreenLoad = true;

    /**
     * Activity constructor: it supplies the context used by every format except nativeAdApi.
     */
    public WmApiProcesser(Activity contex) {
        this.activity = contex;
        wmFullScreenViewGroup = null;
    }

    /**
     * Context constructor: it supplies only mContext, which nativeAdApi uses; built this way, the
     * Activity-based formats see a null activity.
     */
    public WmApiProcesser(Context contex) {
        this.mContext = contex;
    }

    /**
     * Builds a splash ad from a two-part appid and returns it, or returns null when appid does not
     * split into exactly two parts, so the caller must handle null. The callback adapter defined
     * first is passed into the SplashHeadAd constructor, and every splash event reaches the two
     * listeners through it.
     */
    public SplashHeadAd splashApi(Activity activity, ViewGroup viewGroup, String appid, String cid, String slotId,
                                  final SelfApiListener apiListener, final XAdSplashListener adListenerSplash, int flush,Configure configure) {
        SplashHeadAd splashHeadAd = null;
        // Maps splash events onto the two listeners: success counts as both a fill (successAd) and
        // an exposure, failure becomes onNoAd, and nextAd lets the caller move to another source.
        SplashParentIBiz splashParentIBiz = new SplashParentIBiz() {

            @Override
            public void onFailed(String error) {
                LogUtils.d("WMSplashadDex  splashApi", "onFailed" + error);
                adListenerSplash.onNoAd(error);
            }

            // Success reports to apiListener before adListenerSplash, so the caller learns the
            // source filled before the exposure callback runs.
            @Override
            public void onSuccess() {
                LogUtils.d("WMSplashadDex  splashApi", "onSuccess");
                apiListener.successAd();
                adListenerSplash.onExposure();
            }

            // Dismiss and click pass straight through to adListenerSplash; apiListener hears only
            // success and next.
            @Override
            public void onDismiss() {
                adListenerSplash.onAdDismissed();
            }

            @Override
            public void onClicked() {
                adListenerSplash.onClick();
            }

            // A request for the next source reaches only apiListener; adListenerSplash gets no
            // call for it.
            @Override
            public void nextAd() {
                LogUtils.d("WMSplashadDex  nextAd", "nextAd");
                apiListener.nextAd();
            }

            // Countdown ticks are ignored; neither listener receives them.
            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        LogUtils.d("WMSplashadDex  appId", appid);
        // Example: "111,222" gives two parts, the first passed as the first id and the second as
        // the second id. "111" gives one part and "111,222,333" gives three, and both leave
        // splashHeadAd null. "111," also yields one part because String.split drops trailing empty
        // strings. A null appid throws NullPointerException here.
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            LogUtils.d("WMSplashadDex  split", strs.toString());
            splashHeadAd = new SplashHeadAd(activity, viewGroup, strs[0], strs[1],
                    splashParentIBiz, cid, slotId, flush,configure);
        }
        return splashHeadAd;
    }

    /**
     * 横幅
     *
     * @param groupView
     * @param appid
     * @param cid
     * @param slotId
     * @param apiListener
     * @param imageBannerListener
     */
    public void bannerApi(final ViewGroup groupView, String appid, String cid,
                          String slotId, SelfApiListener apiListener, final XAdBannerListener imageBannerListener, int showTime,int showInteral,Configure configure) {
        // Same two-part appid rule as splashApi; with any other count no banner is built, no
        // listener is set and groupView is left untouched.
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            LogUtils.d("WmBannerViewUtilDex", "bannerApi:   " + appid);
            wmBannerViewGroup = new WMBannerViewGroup(activity, strs[0], strs[1], cid, groupView,
                    slotId, showTime,showInteral,configure);
            // Banner events map onto the caller's listener: onNoAD passes the exception text,
            // onAdReady reports successAd before the caller's onAdReady, close is only logged, and
            // requestNext asks apiListener for another source.
            wmBannerViewGroup.setListener(new WMBannerViewGroup.ImageBannerListener() {
                @Override
                public void onNoAD(Exception error) {
                    LogUtils.d("WmBannerViewUtilDex", "onNoAD: ");
                    // The empty-string prefix turns the exception's toString into the message
                    // string; a null error would throw NullPointerException at this call.
                    imageBannerListener.onNoAd("" + error.toString());
                }

                @Override
                public void onAdReady() {
                    LogUtils.d("WmBannerViewUtilDex", "onAdReady: ");
                    apiListener.successAd();
                    imageBannerListener.onAdReady();
                }

                @Override
                public void onAdShow() {
                    LogUtils.d("WmBannerViewUtilDex", "onAdShow: ");
                    imageBannerListener.onExposure();
                }

                @Override
                public void onADClosed() {
                    LogUtils.d("WmBannerViewUtilDex", "onADClosed: ");
                }

                @Override
                public void onADClicked() {
                    LogUtils.d("WmBannerViewUtilDex", "onADClicked: ");
                    imageBannerListener.onClick();
                }

                @Override
                public void requestNext() {
                    apiListener.nextAd();
                }
            });
            // The container is cleared first so the new banner is its only child; without a
            // container the banner is built and listening but never attached to any view.
            if (groupView != null) {
                groupView.removeAllViews();
                groupView.addView(wmBannerViewGroup);
            }

        }
    }

    /**
     * Builds a reward video request and returns the helper, or returns the helper from an earlier
     * call (null if none) when appid is not two parts. Two callbacks drive the flow: onAdLoad
     * stores the ApiBean and reports the fill, then onAdShow wraps that bean in a
     * WMRewardViewGroup and opens it.
     */
    public WMRewardViewHelper rewardApi(String appid, String cid, String slotId,
                                        SelfApiListener apiListener, final XAdRewardVideoListener adRewardListener, int showTime,Configure configure) {
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            LogUtils.d("WmRewordViewUtils", "bannerApi:   " + appid + "---" + strs[0] + "---" + strs[1] + "---" + cid + "---");
            wmRewardViewHelper = new WMRewardViewHelper(activity, strs[0], strs[1], cid, slotId, new ImageRewardLoadSuccessListener() {
                @Override
                public void onAdLoad(ApiBean apiBeanIn) {
                    // Stored for the later onAdShow; here the caller's onAdLoad fires before
                    // successAd, the reverse of the banner order.
                    apiBean = apiBeanIn;
                    adRewardListener.onAdLoad();
                    apiListener.successAd();
                }

                // Tears down any open first stage, dialog and then activity, before calling
                // nextAd; the close, error and next paths of the view group repeat this cleanup.
                @Override
                public void requestNext() {
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    if (contextReward != null) {
                        finishRewardAct();
                    }
                    apiListener.nextAd();
                }

                @Override
                public void onAdShow(Context cxt, int orientationIn, int videoOrientationIn) {

                    // Kept in fields so finishRewardAct can later choose the same activity class
                    // that is launched below.
                    orientation = orientationIn;
                    videoOrientation = videoOrientationIn;
                    // The view group gets its own listener; its close, error, completion and next
                    // callbacks all run the dismiss-dialog then finish-activity cleanup before
                    // their own step.
                    wmRewardViewGroup = new WMRewardViewGroup(cxt, apiBean, new ImageRewardListener() {
                        // Show and load events from the view group are ignored; the launch code
                        // below reports exposure instead.
                        @Override
                        public void onAdShow(Context context) {


                        }

                        @Override
                        public void onAdLoad() {

                        }

                        @Override
                        public void onAdBarClick() {
                            LogUtils.d("WmRewordViewUtil", "onAdBarClick: ");
                            adRewardListener.onClick();
                        }

                        // Close order: dismiss the dialog, finish the activity, then call
                        // onAdClose, so the caller is told only after the first stage is torn
                        // down.
                        @Override
                        public void onAdClose() {
                            LogUtils.d("WmRewordViewUtil", "onAdClose: ");
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (contextReward != null) {
                                finishRewardAct();
                            }
                            adRewardListener.onAdClose();
                        }

                        @Override
                        public void onVideoCompleted(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                                                     String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                                                     List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                                                     List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                                                     List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList) {
                            LogUtils.d("WmRewordViewUtil", "onVideoCompleted: ");
                            // The caller hears onVideoComplete first, then the first stage is torn
                            // down, then the follow-up stage is built from the completed ad's
                            // texts, links and tracking URL lists.
                            adRewardListener.onVideoComplete();
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (contextReward != null) {
                                finishRewardAct();
                            }

                            // showTime and configure come from the rewardApi call and are captured
                            // by these nested callbacks.
                            startRewardLoadingAct(title, imageUrl, iconUrl,
                                    sourceName, clikUrl,
                                    apkUrl, instTelUrl, type, appid,
                                    mClickImageUrlsList,
                                    mWinImageUrlsList,
                                    mStartImageUrlsList, m25ImageUrlsList, m50ImageUrlsList, m75ImageUrlsList, m100ImageUrlsList,
                                    mPauseImageUrlsList, mReplayImageUrlsList, adRewardListener,showTime,configure);


                        }

                        @Override
                        public void onRewardVertify(String type) {
                            LogUtils.d("WmRewordViewUtil", "onRewardVertify: ");
                            adRewardListener.onRewarded(type);

                        }

                        // Errors run the same cleanup and forward the message as onNoAD.
                        @Override
                        public void onAdError(String msg) {
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (contextReward != null) {
                                finishRewardAct();
                            }
                            adRewardListener.onNoAD(msg);

                        }

                        // The view group can also ask for another source, after the same cleanup.
                        @Override
                        public void requestNext() {
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (contextReward != null) {
                                finishRewardAct();
                            }
                            apiListener.nextAd();

                        }
                    });
                    // Anything thrown while launching, outside the inner fallback, becomes onNoAD
                    // with a fixed message instead of escaping the callback.
                    try {
                        // Recorded on every show, even when the guard below skips the launch.
                        contextRewordLoad = cxt;
                        // Only the first show passes; later shows still rebuild wmRewardViewGroup
                        // above and update contextRewordLoad but open nothing.
                        if (isLoad) {
                            isLoad = false;
                            if (wmRewardViewGroup != null) {
                                try {
                                    LogUtils.d("WmRewordViewUtil", "---" + "Activity: orientation" + orientation + "--" + videoOrientationIn);
                                    // The view group is handed over through the static
                                    // WMRewardGroupContext.rewardMap; the intent carries only the
                                    // key name under map_key. Each launch replaces the whole map,
                                    // so only the latest view group can be reached through it.
                                    Map map = new HashMap<>();
                                    map.put("wmRewardViewGroup", wmRewardViewGroup);
                                    WMRewardGroupContext.rewardMap = map;
                                    Intent intent = new Intent();
                                    Class cls;
                                    // Example: orientation 2 with videoOrientation 2 loads the
                                    // portrait activity; orientation 2 with 1, or orientation 1
                                    // with any value, loads the landscape one. finishRewardAct
                                    // repeats exactly this choice.
                                    if (orientation == 2) {
                                        if (videoOrientation == 2) {
                                            LogUtils.d("WmRewordViewUtil", "---" + "竖屏: ");
                                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                                        } else {
                                            LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                                        }
                                    } else {
                                        LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                                        cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                                    }
                                    // A separate instance is created by reflection only to call
                                    // getRewardContex; the intent below starts the screen itself.
                                    // If the class is missing or is not a WMRewardActListener, the
                                    // throw lands in the dialog fallback.
                                    WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                                    contextReward = wmRewordActivity.getRewardContex();
                                    //绑定Activity
                                    intent.putExtra("map_key", "wmRewardViewGroup");
                                    intent.setClass(cxt, cls);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when
                                    // cxt is not an Activity context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    cxt.startActivity(intent);

                                } catch (Throwable throwable) {
                                    // Dialog route, reached on any Throwable from the activity
                                    // route. The dialog uses the wm_rew_dialog style looked up
                                    // through the application context, and it is made
                                    // non-cancelable by back press or outside touch.
                                    LogUtils.d("WmRewordViewUtil", "---" + "dialog");
                                    //绑定Dialog
                                    rewardDialog = new RewardDialog(cxt,
                                            ResourceUtils.getStyleId(cxt.getApplicationContext(), "wm_rew_dialog"),
                                            wmRewardViewGroup, false, adRewardListener);
                                    rewardDialog.setCancelable(false);
                                    rewardDialog.setCanceledOnTouchOutside(false);
                                    if (rewardDialog != null) {
                                        rewardDialog.show();
                                    }
                                }
                            }
                            // Exposure is reported once per instance, after either the activity or
                            // the dialog route has run.
                            LogUtils.d("WmRewordViewUtil", "onAdShow: ");
                            adRewardListener.onExposure();
                        }

                    } catch (Throwable throwable) {
                        LogUtils.d("WmRewordViewUtil", "e--: " + throwable.toString());
                        adRewardListener.onNoAD("请重新加载广告");
                    }

                }
            });
        }
        return wmRewardViewHelper;
    }

    /**
     * Finishes the first reward stage. It chooses the activity class with the same orientation
     * rule as the launch, creates a new instance by reflection and calls finishRewoard on it.
     * Every failure is swallowed, so callers continue their cleanup and listener calls regardless.
     */
    private void finishRewardAct() {
        try {
            Class cls;
            if (orientation == 2) {
                if (videoOrientation == 2) {
                    LogUtils.d("WmRewordViewUtil", "---" + "竖屏: ");
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                } else {
                    LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                }
            } else {
                LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
            }
            WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
            wmRewordActivity.finishRewoard();
        } catch (Throwable ex) {
        }
    }

    /**
     * Second reward stage: builds a WMRewardLadingViewGroup on contextRewordLoad from the
     * completed ad's data and shows it in the portrait activity, or in a cancelable dialog if that
     * launch throws. Its close callback tears down whichever of the two was used.
     */
    private void startRewardLoadingAct(String title, String imageUrl, String iconUrl,
                                       String sourceName, String clikUrl,
                                       String apkUrl, String instTelUrl, int type, String appid,
                                       List<String> mClickImageUrlsList,
                                       List<String> mWinImageUrlsList,
                                       List<String> mStartImageUrlsList, List<String> m25ImageUrlsList, List<String> m50ImageUrlsList, List<String> m75ImageUrlsList, List<String> m100ImageUrlsList,
                                       List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList, XAdRewardVideoListener adRewardListener,int showTime,Configure configure) {
        try {
            WMRewardLadingViewGroup wmRewardLadingViewGroup = new WMRewardLadingViewGroup(contextRewordLoad, title, imageUrl, iconUrl,
                    sourceName, clikUrl,
                    apkUrl, instTelUrl, type, appid,
                    mClickImageUrlsList,
                    mWinImageUrlsList,
                    mStartImageUrlsList,m25ImageUrlsList,m50ImageUrlsList,m75ImageUrlsList,m100ImageUrlsList,
                    mPauseImageUrlsList, mReplayImageUrlsList, adRewardListener,showTime,configure, new ImageRewardLoadListener() {
                @Override
                public void onAdCloseDismess() {
                    // Closing the follow-up dismisses its dialog and, if an activity context was
                    // recorded, finishes the portrait class, the only class this stage launches.
                    if (rewardLoadDialog != null) {
                        rewardLoadDialog.dismiss();
                    }
                    if (contextLadingReward != null) {
                        try {
                            Class cls;
                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                            WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                            wmRewordActivity.finishRewoard();
                        } catch (Throwable ex) {
                        }
                    }
                }
            });
            if (wmRewardLadingViewGroup != null) {

                try {
                    LogUtils.d("WmRewordViewUtil", "---" + "loading--activity");
                    // Replaces the static map under the same key wmRewardViewGroup, so the
                    // first-stage view group can no longer be reached through it.
                    Map map = new HashMap<>();
                    map.put("wmRewardViewGroup", wmRewardLadingViewGroup);
                    WMRewardGroupContext.rewardMap = map;
                    Intent intent = new Intent();
                    Class cls;
                    // Always the portrait activity here, whatever orientations the show callback
                    // saved.
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                    WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                    contextLadingReward = wmRewordActivity.getRewardContex();
                    //绑定Activity
                    intent.putExtra("map_key", "wmRewardViewGroup");
                    intent.setClass(contextRewordLoad, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contextRewordLoad.startActivity(intent);

                } catch (Throwable throwable) {
                    // Fallback dialog, cancelable unlike the first stage's; the style lookup here
                    // uses contextRewordLoad directly rather than its application context.
                    LogUtils.d("WmRewordViewUtil", "---" + "loading--dialog");
                    //绑定Dialog
                    rewardLoadDialog = new RewardDialog(contextRewordLoad,
                            ResourceUtils.getStyleId(contextRewordLoad, "wm_rew_dialog"),
                            wmRewardLadingViewGroup, true, adRewardListener);
                    if (rewardLoadDialog != null) {
                        rewardLoadDialog.setCancelable(true);
                        rewardLoadDialog.setCanceledOnTouchOutside(true);
                    }
                    if (rewardLoadDialog != null) {
                        rewardLoadDialog.show();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Failures in this stage are only logged; the caller gets no onNoAD, having already
            // received onVideoComplete.
            LogUtils.d("WmRewordViewUtil", "e--2: " + throwable.toString());
        }
    }

    /**
     * Builds a native template ad on activity and attaches it to groupView through addToSuper; the
     * processor is kept for the lifecycle methods at the end of the class. Nothing happens unless
     * appid splits into exactly two parts.
     */
    public void nativeExpressApi(ViewGroup groupView, String appid, String cid,
                                 String slotId, SelfApiListener apiListener, final XAdNativeExpressListener adNativeExpedssListner, int showTime,Configure configure) {
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            nativeTempletProcesser = new NativeTempletProcesser(activity, strs[0], strs[1], cid,
                    slotId,showTime,configure);
            nativeTempletProcesser.setNativeListener(new WmExpressAdListener() {
                public void onAdRequests() {
                }

                @Override
                public void onAdReady() {
                    LogUtils.d("NativeExpressPotDex", "onAdReady");
                    apiListener.successAd();
                    adNativeExpedssListner.onAdReady();
                }

                // Failure passes the error text to onNoAd without asking apiListener for another
                // source; onAdNext does that separately.
                public void onNoAD(String error) {
                    LogUtils.d("NativeExpressPotDex", "onFailed" + error);
                    adNativeExpedssListner.onNoAd(error);
                }

                @Override
                public void onADExposure() {
                    LogUtils.d("NativeExpressPotDex", "onSuccess");
                    adNativeExpedssListner.onExposure();
                }

                @Override
                public void onADClicked() {
                    adNativeExpedssListner.onClick();
                }

                @Override
                public void onADClosed() {
                    adNativeExpedssListner.onAdClose();
                }

                @Override
                public void onAdNext() {
                    LogUtils.d("NativeExpressPotDex", "nextAd");
                    apiListener.nextAd();
                }

                @Override
                public void onADIsVideo(boolean isVideo) {
                    adNativeExpedssListner.onADIsVideo(isVideo);
                }
            });

            nativeTempletProcesser.addToSuper(groupView);
        }
    }

    /**
     * Loads an interstitial and returns it, or returns the existing field (possibly null) when
     * appid is not two parts. The ad object is created once per instance; later valid calls keep
     * the first call's ids, slot and showTime and only replace the listener before calling loadAd
     * again.
     */
    public WMSelfInterstitialAd topupApi(String appid, String cid,
                                         String slotId, final SelfApiListener apiListener, final XAdInterstitialListener adInterstitialListener, int showTime,Configure configure) {
        String[] strs = appid.split(",");
        LogUtils.d("InterstitialWmADDex", "topupApi  " + appid + "  " + cid + " " + slotId);
        if (strs != null && strs.length == 2) {
            if (wmInterstitialAd == null) {
                wmInterstitialAd = new WMSelfInterstitialAd(activity, strs[0], strs[1], cid,
                        slotId,showTime,configure);
            }
            // Set before loadAd below. Every call on adInterstitialListener is null-checked, so it
            // may be null; apiListener is called directly and must not be null.
            wmInterstitialAd.setWmInterstitialAdListener(new WmInterstitialAdListener() {
                @Override
                public void onAdShow() {
                    LogUtils.d("InterstitialWmADDex", "onAdShow");
                    if (adInterstitialListener != null) {
                        adInterstitialListener.onExposure();
                    }

                }

                @Override
                public void onAdClick() {
                    if (adInterstitialListener != null) {
                        adInterstitialListener.onClick();
                    }

                }

                @Override
                public void onAdDismissed() {
                    if (adInterstitialListener != null) {
                        adInterstitialListener.onAdClose();
                    }
                }

                @Override
                public void onNext() {
                    LogUtils.d("InterstitialWmADDex", "onNext");
                    apiListener.nextAd();
                }

                // Ready reports successAd before the caller's onAdReady.
                @Override
                public void onAdReady() {
                    LogUtils.d("InterstitialWmADDex", "onAdReceived");
                    apiListener.successAd();
                    if (adInterstitialListener != null) {
                        adInterstitialListener.onAdReady();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    LogUtils.d("InterstitialWmADDex", "onAdFailed  " + error);
                    if (adInterstitialListener != null) {
                        adInterstitialListener.onNoAd(error);
                    }
                }
            });
            if (wmInterstitialAd != null) {
                wmInterstitialAd.loadAd();
            }

        }
        return wmInterstitialAd;
    }

    /**
     * Requests native ads with mContext and, on load, wraps each NativeWmSelfResponse in a
     * NativeWmResponse adapter before passing the list to onNativepresent. Nothing runs unless
     * appid splits into two parts, and errors while building the request are only logged.
     */
    public void nativeAdApi(String appid, String cid, String slotId,
                            SelfApiListener apiListener, final XAdNativePotListener adNativeAdListener, boolean isVideo, String downloadMode, String dpCode,Configure configure) {
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            // The WmNative object is not stored; its callbacks are the only link back to this
            // instance.
            try {
                new WmNative(mContext, strs[0], strs[1], cid, slotId, configure,
                        new WmSelfNativeListener() {
                            @Override
                            public void onNativeLoad(List<NativeWmSelfResponse> nativeWmSelfResponses) {
                                // The fill is reported before the adapters are built, so it is
                                // reported even when the list is empty, in which case
                                // onNativepresent receives an empty list.
                                apiListener.successAd();
                                List<NativeWmResponse> nativeWmResponses = new ArrayList<>();
                                for (final NativeWmSelfResponse nr : nativeWmSelfResponses) {
                                    // Each adapter reads through to its response nr at call time:
                                    // title, images, description, tracking lists, exposure and
                                    // video control all delegate to it, while getView,
                                    // getImageList and the video URL getters return null.
                                    NativeWmResponse nativeWmResponse = new NativeWmResponse() {
                                        public String getTitle() {
                                            return nr.getAdTitle();
                                        }

                                        public String getImgUrl() {
                                            return nr.getImageSrc();
                                        }

                                        public View getView() {
                                            return null;
                                        }

                                        public String getDesc() {
                                            return nr.description();
                                        }

                                        public String getIconUrl() {
                                            return nr.getIconSrc();
                                        }

                                        public List<String> getImageList() {
                                            return null;
                                        }

                                        // The parent view pView is dropped; only the clickable
                                        // view reaches the response for exposure.
                                        public void onExposured(View clickableView, View pView) {
                                            nr.onExposured(clickableView);
                                        }

                                        public void onExposuredVideo(View clickableView, View pView, View view) {
                                            nr.onExposuredVideo(clickableView, view);
                                        }

                                        // Writes the shared field, so the last adapter to receive
                                        // a listener gets all later clicks from this instance.
                                        public void setNativeAdEventListener(NativeADListener callBackListener) {
                                            nativeADListener = callBackListener;
                                        }

                                        public void setNativeAdViedeoListener(NativeADVideoListener listener) {
                                            nativeADVideoListener = listener;
                                        }

                                        public List<String> getWinUrls() {
                                            return nr.getWinNoticeImgList();
                                        }

                                        public List<String> getClickUrls() {
                                            return nr.getClickImgList();
                                        }

                                        public String getVideoUrl() {
                                            return null;
                                        }

                                        public String getVideoEndImgurl() {
                                            return null;
                                        }

                                        public String getVideoPreImgurl() {
                                            return null;
                                        }

                                        public void startVideo() {
                                            nr.startVideo();
                                        }

                                        public void pauseVideo() {
                                            nr.pauseVideo();
                                        }

                                        public boolean isVideoAd() {
                                            return nr.isVideoAd();
                                        }

                                        public void onVideoAdResume() {

                                        }
                                    };
                                    nativeWmResponses.add(nativeWmResponse);
                                }
                                // A throw from the caller's onNativepresent is logged and
                                // swallowed so it does not escape the load callback.
                                try {
                                    adNativeAdListener.onNativepresent(nativeWmResponses);

                                } catch (Throwable throwable) {
                                    LogUtils.d("Native", "Throwable--: " + throwable.toString());
                                }
                            }

                            // A click goes first to the request listener, then to the video
                            // listener and the event listener if an adapter has set them. The
                            // click carries no response identity, so every click reaches the same
                            // stored listeners.
                            @Override
                            public void onClick() {
                                adNativeAdListener.onAdClick();
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onADClicked();

                                }
                                if (nativeADListener != null) {
                                    nativeADListener.onADClicked();
                                }
                            }

                            @Override
                            public void onNativeFail(String msg) {
                                adNativeAdListener.onNoAD(msg);
                            }

                            @Override
                            public void next() {
                                apiListener.nextAd();
                            }

                            // Video events go only to the stored video listener and are dropped
                            // while none has been set.
                            @Override
                            public void onVideoLoaded() {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoLoaded();
                                }
                            }

                            @Override
                            public void onVideoStart() {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoStart();
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoPause();
                                }
                            }

                            @Override
                            public void onVideoResume() {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoResume();
                                }
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoCompleted();
                                }
                            }

                            @Override
                            public void onVideoError(String error) {
                                if (nativeADVideoListener != null) {
                                    nativeADVideoListener.onVideoError(error);
                                }
                            }
                        });
            } catch (Throwable throwable) {
                // Any Throwable from building WmNative is only logged; the caller gets no onNoAD
                // for it.
                LogUtils.d("Native", "Throwable----: " + throwable.toString());
            }


        }
    }

    /**
     * Full-screen counterpart of rewardApi: builds a WMFullScreenViewGroup on activity whose
     * listener drives the same two stages, and returns that view group (or the field from an
     * earlier call when appid is not two parts). The object built here is itself the first-stage
     * view, load needs no ApiBean, and both completion and skip lead to the follow-up stage, with
     * isSkip telling them apart.
     */
    public WMFullScreenViewGroup fullScreenApi(String appid, String cid, String slotId,
                                               final SelfApiListener apiListener, final XAdFullScreenVideoListener adRewardListener, boolean isLandscape, String downloadMode, String dpCode, int showTime,Configure configure) {
        String[] strs = appid.split(",");
        if (strs != null && strs.length == 2) {
            LogUtils.d("WmRewordViewUtil", "bannerApi:   " + appid + "---" + strs[0] + "---" + strs[1] + "---" + cid + "---");
            wmFullScreenViewGroup = new WMFullScreenViewGroup(activity, strs[0], strs[1], cid, slotId, adRewardListener, new ImageFullScreenListener() {
                @Override
                public void requestNext() {
                    // Cleanup before the next source; this path checks contextRewardFull, while
                    // the close, error, completion and skip paths check contextFullScreenLoad.
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (contextRewardFull != null) {
                        finishRewardFullAct();
                    }
                    apiListener.nextAd();
                }

                @Override
                public void onAdShow(Context cxt, int orientationIn, int videoOrientationIn) {
                    try {
                        // Stored for finishRewardFullAct, which repeats the launch's class choice
                        // from these two values.
                        orientationFull = orientationIn;
                        videoOrientationFull = videoOrientationIn;


                        // Recorded on every show so the follow-up stage has a context even when
                        // the guard below skips the launch.
                        contextFullScreenLoad = cxt;
                        // Only the first full-screen show passes; later shows update the context
                        // and orientations but open nothing.
                        if (isFullScreenLoad) {
                            isFullScreenLoad = false;

                            if (wmFullScreenViewGroup != null) {
                                try {
                                    LogUtils.d("WmRewordViewUtil", "---" + "Activity: orientation" + orientationFull + "--" + videoOrientationFull);
                                    Map map = new HashMap<>();
                                    // Published under wmFullViewGroup, with map_key naming the
                                    // same key. This replaces any map set by the reward flow,
                                    // since both formats share WMRewardGroupContext.rewardMap.
                                    map.put("wmFullViewGroup", wmFullScreenViewGroup);
                                    WMRewardGroupContext.rewardMap = map;
                                    Intent intent = new Intent();
                                    Class cls;
                                    // Same rule as the reward launch: 2 and 2 pick the portrait
                                    // activity, any other pair the landscape one.
                                    if (orientationFull == 2) {
                                        if (videoOrientationFull == 2) {
                                            LogUtils.d("WmRewordViewUtil", "---" + "竖屏: ");
                                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                                        } else {
                                            LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                                        }
                                    } else {
                                        LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                                        cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                                    }
                                    WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                                    contextRewardFull = wmRewordActivity.getRewardContex();
                                    //绑定Activity
                                    intent.putExtra("map_key", "wmFullViewGroup");
                                    intent.setClass(cxt, cls);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    cxt.startActivity(intent);

                                } catch (Throwable throwable) {
                                    // Dialog route for the first full-screen stage. Its style is
                                    // looked up through activity, so this route relies on the
                                    // Activity constructor; a throw here reaches the outer catch,
                                    // which reports onNoAD.
                                    LogUtils.d("WmRewordViewUtil", "---" + "dialog");
                                    //绑定Dialog
                                    fullScreenDialog = new FullScreenDialog(cxt,
                                            ResourceUtils.getStyleId(activity.getApplicationContext(), "wm_rew_dialog"),
                                            wmFullScreenViewGroup, false, adRewardListener);
                                    fullScreenDialog.setCancelable(false);
                                    fullScreenDialog.setCanceledOnTouchOutside(false);
                                    if (fullScreenDialog != null) {
                                        fullScreenDialog.show();
                                    }
                                }
                            }
                            LogUtils.d("WmRewordViewUtil", "onAdShow: ");
                            // Exposure fires once per instance, after either route.
                            adRewardListener.onExposure();
                        }
                    } catch (Throwable throwable) {
                        LogUtils.d("WmRewordViewUtil", "e--: " + throwable.toString());
                        adRewardListener.onNoAD("请重新加载广告");
                    }
                }

                // Unlike the reward flow, successAd is reported before the caller's onAdLoad.
                @Override
                public void onAdLoad() {
                    apiListener.successAd();
                    adRewardListener.onAdLoad();
                }

                @Override
                public void onAdBarClick() {
                    LogUtils.d("WmRewordViewUtil", "onAdBarClick: ");
                    adRewardListener.onClick();
                }

                // Close dismisses the dialog, finishes the activity class chosen by the saved
                // orientations, then tells the caller.
                @Override
                public void onAdClose() {
                    LogUtils.d("WmRewordViewUtil", "onAdClose: ");
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (contextFullScreenLoad != null) {
                        finishRewardFullAct();
                    }
                    adRewardListener.onAdClose();
                }

                @Override
                public void onVideoCompleted(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                                             String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                                             List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                                             List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                                             List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList) {
                    LogUtils.d("WmRewordViewUtil", "onVideoCompleted: ");
                    // Completion notifies the caller, tears down the first stage, then starts the
                    // follow-up with isSkip false.
                    adRewardListener.onVideoComplete();
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (contextFullScreenLoad != null) {
                        finishRewardFullAct();
                    }
                    startFullScreenLoadingAct(title, imageUrl, iconUrl, sourceName, clikUrl,
                            apkUrl, instTelUrl, type, appid, mClickImageUrlsList,
                            mWinImageUrlsList, mStartImageUrlsList, m25ImageUrlsList,
                            m50ImageUrlsList, m75ImageUrlsList, m100ImageUrlsList,
                            mPauseImageUrlsList, mReplayImageUrlsList, adRewardListener,showTime,configure,false);
                }

                // Verification is only logged; the caller's listener gets no call for it.
                @Override
                public void onRewardVertify(String type) {
                    LogUtils.d("WmRewordViewUtil", "onRewardVertify: ");
                }

                @Override
                public void onAdError(String msg) {
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (contextFullScreenLoad != null) {
                        finishRewardFullAct();
                    }
                    adRewardListener.onNoAD(msg);
                }

                @Override
                public void onSkippedVideo(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                                           String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                                           List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                                           List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                                           List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList) {
                    LogUtils.d("WmRewordViewUtil", "onVideoCompleted: ");
                    // Skip mirrors completion, except that the caller hears onSkippedVideo and the
                    // follow-up is built with isSkip true.
                    adRewardListener.onSkippedVideo();
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (contextFullScreenLoad != null) {
                        finishRewardFullAct();
                    }
                    startFullScreenLoadingAct(title, imageUrl, iconUrl, sourceName, clikUrl,
                            apkUrl, instTelUrl, type, appid, mClickImageUrlsList,
                            mWinImageUrlsList, mStartImageUrlsList, m25ImageUrlsList,
                            m50ImageUrlsList, m75ImageUrlsList, m100ImageUrlsList,
                            mPauseImageUrlsList, mReplayImageUrlsList, adRewardListener,showTime,configure,true);
                }
            });
        }
        return wmFullScreenViewGroup;
    }

    /**
     * Second full-screen stage: builds a WMFullSceenLadingViewGroup on contextFullScreenLoad,
     * passing isSkip through, publishes it under wmFullViewGroup and opens the portrait activity,
     * or a cancelable dialog if that throws. Failures are only logged.
     */
    private void startFullScreenLoadingAct(String title, String imageUrl, String iconUrl,
                                           String sourceName, String clikUrl,
                                           String apkUrl, String instTelUrl, int type, String appid,
                                           List<String> mClickImageUrlsList,
                                           List<String> mWinImageUrlsList,
                                           List<String> mStartImageUrlsList, List<String> m25ImageUrlsList, List<String> m50ImageUrlsList, List<String> m75ImageUrlsList, List<String> m100ImageUrlsList,
                                           List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList, XAdFullScreenVideoListener adRewardListener,int showTime,Configure configure,boolean isSkip) {
        try {
            WMFullSceenLadingViewGroup wmFullSceenLadingViewGroup = new WMFullSceenLadingViewGroup(contextFullScreenLoad, title, imageUrl, iconUrl,
                    sourceName, clikUrl,
                    apkUrl, instTelUrl, type, appid,
                    mClickImageUrlsList,
                    mWinImageUrlsList,
                    mStartImageUrlsList, m25ImageUrlsList, m50ImageUrlsList,
                    m75ImageUrlsList, m100ImageUrlsList,
                    mPauseImageUrlsList, mReplayImageUrlsList, adRewardListener,showTime,configure, new ImageRewardLoadListener() {
                @Override
                public void onAdCloseDismess() {
                    if (fullScreenLoadDialog != null) {
                        fullScreenLoadDialog.dismiss();
                    }
                    // Only the portrait class is finished, matching the only class this stage
                    // launches.
                    if (contextLadingRewardFull != null) {
                        try {
                            Class cls;
                            cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                            WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                            wmRewordActivity.finishRewoard();
                        } catch (Throwable ex) {
                        }
                    }
                }
            },isSkip);
            if (wmFullSceenLadingViewGroup != null) {
                try {
                    LogUtils.d("WmRewordViewUtil", "---" + "loading--activity");
                    Map map = new HashMap<>();
                    map.put("wmFullViewGroup", wmFullSceenLadingViewGroup);
                    WMRewardGroupContext.rewardMap = map;
                    Intent intent = new Intent();
                    Class cls;
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                    WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
                    contextLadingRewardFull = wmRewordActivity.getRewardContex();
                    //绑定Activity
                    intent.putExtra("map_key", "wmFullViewGroup");
                    intent.setClass(contextFullScreenLoad, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contextFullScreenLoad.startActivity(intent);

                } catch (Throwable throwable) {
                    LogUtils.d("WmRewordViewUtil", "---" + "loading--dialog");
                    //绑定Dialog
                    if (wmFullSceenLadingViewGroup != null) {
                        fullScreenLoadDialog = new FullScreenDialog(contextFullScreenLoad,
                                ResourceUtils.getStyleId(contextFullScreenLoad, "wm_rew_dialog"),
                                wmFullSceenLadingViewGroup, true, adRewardListener);
                        fullScreenLoadDialog.setCancelable(true);
                        fullScreenLoadDialog.setCanceledOnTouchOutside(true);
                    }

                    if (fullScreenLoadDialog != null) {
                        fullScreenLoadDialog.show();
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.d("WmRewordViewUtil", "e--2: " + throwable.toString());
        }
    }

    /**
     * Same as finishRewardAct but reads the full-screen orientations; before any show both are 0,
     * which selects the landscape class. Errors are swallowed.
     */
    private void finishRewardFullAct() {
        try {
            Class cls;
            if (orientationFull == 2) {
                if (videoOrientationFull == 2) {
                    LogUtils.d("WmRewordViewUtil", "---" + "竖屏: ");
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardPortraitADActivity");
                } else {
                    LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                    cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
                }
            } else {
                LogUtils.d("WmRewordViewUtil", "---" + "横屏: ");
                cls = Class.forName("com.talnobex.appsdkdex.WMRewardLandscapeADActivity");
            }
            WMRewardActListener wmRewordActivity = (WMRewardActListener) cls.newInstance();
            wmRewordActivity.finishRewoard();
        } catch (Throwable ex) {

        }
    }

    /**
     * Releases the banner from the latest bannerApi call; does nothing if bannerApi never built
     * one.
     */
    public void bannerDestroy() {
        if (wmBannerViewGroup != null) {
            wmBannerViewGroup.destroy();
        }
    }

    /**
     * Destroys the native template from the latest nativeExpressApi call; does nothing before one
     * exists.
     */
    public void onDestroyNativeView() {
        if (nativeTempletProcesser != null) {
            nativeTempletProcesser.ondestroy();
        }
    }


    /**
     * The video controls forward to the template processor and do nothing until nativeExpressApi
     * has built one.
     */
    public void onStartVideoNativeView() {
        if (nativeTempletProcesser != null) {
            nativeTempletProcesser.startVideo();
        }
    }

    public void onSopVideoNativeView() {

        if (nativeTempletProcesser != null) {
            nativeTempletProcesser.stopVideo();
        }
    }

    /**
     * Passes the mute flag through unchanged to the template processor.
     */
    public void onSetVideoMuteNativeView(boolean mute) {
        if (nativeTempletProcesser != null) {
            nativeTempletProcesser.setVideoMute(mute);
        }
    }
}
