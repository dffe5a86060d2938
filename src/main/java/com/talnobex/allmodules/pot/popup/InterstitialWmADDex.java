/*
 * Loads one interstitial ad slot by first getting a head configuration, then letting
 * AdDispatcherManager try its sdk entries one at a time through fetch. The configuration comes
 * from the in-memory Constant.mapPopData cache if it is recent, or else from a remote call through
 * ReportHelper. An entry is served either by an API-backed WMSelfInterstitialAd held in wmAd or by
 * a third-party processor held in processer, and showAd, closeAd and destroyAd act on whichever is
 * set. A load sets systemTime, requestId, reportHelper and getHeadData, and every report reads
 * them. The constructor must receive valid parameters and LoadAd must run before the dispatcher
 * calls fetch.
 */
package com.talnobex.allmodules.pot.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talnobex.allmodules.AdDispatcherManager;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.SDKThirdConfigBean;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.helper.ReportHelper;
import com.talnobex.allmodules.listener.AbstractWMPopupSDKProcessor;
import com.talnobex.allmodules.listener.WMRespondListern;
import com.talnobex.allmodules.optimize.OptimizeUtils;
import com.talnobex.allmodules.pot.apireflush.WmApiProcesser;
import com.talnobex.allmodules.ssp.interstitial.WMSelfInterstitialAd;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.allmodules.util.SharedPreferencesHelper;
import com.talnobex.common.InterstitialInterface;
import com.talnobex.common.XAdInterstitialListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts both as the public interstitial API for callers and as the fetcher that AdDispatcherManager
 * calls back for each configured entry, timeout, error and the final result.
 */
public class InterstitialWmADDex implements AdDispatcherManager.IAdFetcher, InterstitialInterface {
    private String TAG = "WMInterstialDex";

    private WMSelfInterstitialAd wmAd;
    private String adslotId;
    private String mAppToken;
    private String mAppSign;
    /**
     * Set in the constructor before validation, so even invalid parameters can be reported through
     * onNoAd; the show, close and destroy paths treat a null listener as not initialized.
     */
    private XAdInterstitialListener listener;
    private Activity activity;
    private Gson gson;
    private GetHeadData getHeadData;
    private boolean isLoadAd;
    private ReportHelper reportHelper;
    private String requestId;
    /**
     * The active third-party processor, or null when the API path serves the ad or when no
     * processor matched.
     */
    private AbstractWMPopupSDKProcessor processer;
    private long endRequestTime;
    /**
     * Taken from the optimization block of the head data and passed to both ad paths; it stays 0
     * until a configuration supplies it.
     */
    private int closeRand;
    private Configure configure;
    private Map mapBackdrop;
    /**
     * Start time of the current load, used as the base for useTime in every report.
     */
    private long systemTime;
    /**
     * Start time of the current sdk entry, used as the base for responseTime.
     */
    private long reponseStartTime;

    /**
     * The listener is stored before initialization so that a failed parameter check can call
     * onNoAd.
     */
    public InterstitialWmADDex(Activity activity, String appToken, String appKey, String adslotId, Map mapBackdrop, XAdInterstitialListener listener) {
        this.listener = listener;
        initWmAdListener(activity, appToken, appKey, adslotId, mapBackdrop);
    }

    private void initWmAdListener(Activity activity, String appToken, String appKey, String adslotId, Map mapBackdrop) {
        try {
            // All four values are required; if any is missing, the fields stay unset and onNoAd is
            // reported instead.
            if (activity != null && !TextUtils.isEmpty(appToken) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(adslotId)) {
                this.activity = activity;
                this.adslotId = adslotId;
                // The sign is the MD5 of appKey followed by appToken; it is sent with the token
                // for config fetches and in the API head string.
                this.mAppSign = AesUtil.md5Decode(appKey + appToken);
                this.mAppToken = appToken;
                // Writes the token into shared static state, so other classes that read
                // Constant.appToken see this instance's token.
                Constant.appToken = mAppToken;
                gson = new Gson();
                Constant.errorLoad(activity, mAppToken);
            } else {
                Log.d(TAG, "有必须参数为空");
                if (listener != null) {
                    listener.onNoAd("有必须参数为空");
                }
            }
        } catch (Throwable e) {
            // Failures here are only logged, and the listener is not told.
            LogUtils.d(TAG, "e-----" + e.toString());
        }
    }

    /**
     * 获取配置信息以及开始请求广告
     */
    private void insterLoadAd() {
        try {
            Log.d(TAG, "LoadAd: ");
            // Closes any ad left from an earlier load, so its wmAd or processor does not linger
            // once new data arrives.
            closeAd();
            systemTime = System.currentTimeMillis();
            // A missing wm_pop_time gives 0, which makes diffMinute very large, so the cache is
            // skipped.
            long popTime = SharedPreferencesHelper.getInstance(activity).getPreferencesLong("wm_pop_time", 0);
            long diffMinute = (systemTime - popTime) / 1000 / 60;
            reportHelper = new ReportHelper();
            Map<String, Object> mapPopCache = Constant.mapPopData;
            // Cached head data is reused only when it is under six whole minutes old and the slot
            // has an entry. For example, a popTime 4 minutes ago uses the cache, and one 7 minutes
            // ago fetches again.
            if (diffMinute < 6 && (mapPopCache != null) && (mapPopCache.get(adslotId) != null)) {
                LogUtils.d(TAG, "splashHeadData-----缓存2");
                getHeadData = (GetHeadData) mapPopCache.get(adslotId);
                handlerApiOrSdk();
            } else {
                reportHelper.fetchSdkConfig(activity, mAppToken, mAppSign, adslotId, 0, 0, systemTime, "wm_pop_time", "popad", new WMRespondListern() {
                    @Override
                    public void successRespond(GetHeadData getHeadData) {
                        fetchSdkConfigSuccess(getHeadData);
                    }

                    @Override
                    public void failedRespond(String erron) {
                        fetchSdkConfigFailed(erron);
                    }
                });
            }
            // At exactly 5 whole minutes (300,000 to 359,999 ms, due to integer division) an extra
            // fetch with no listener also runs, in addition to whichever branch above ran.
            if (diffMinute == 5) {
                reportHelper.fetchSdkConfig(activity, mAppToken, mAppSign, adslotId, 0, 0, systemTime, "wm_pop_time", "popad", null);
            }
        } catch (Throwable e) {
            // Any exception while preparing the load ends it with onNoAd.
            listener.onNoAd("配置信息有误");
        }
    }


    private void fetchSdkConfigFailed(String erron) {
        if (listener != null) {
            // The config error text is forwarded to the caller with a prefix.
            listener.onNoAd(":errorMsg" + erron);
        }
    }

    private void fetchSdkConfigSuccess(GetHeadData getHeadData) {
        try {
            // A response with no sdk entries counts as no ad, and the dispatcher never starts.
            if (getHeadData == null || getHeadData.getSdk() == null || getHeadData.getSdk().size() <= 0) {
                listener.onNoAd("暂无广告");
            } else {
                this.getHeadData = getHeadData;
                handlerApiOrSdk();
            }
        } catch (Throwable e) {
            if (e != null) {
                // The exception text is reported through Constant.exReport before the caller gets
                // onNoAd.
                Constant.exReport(activity, adslotId, e.toString());
            }
            listener.onNoAd("数据解析错误");
        }
    }

    private void handlerApiOrSdk() {
        if (getHeadData == null) {
            listener.onNoAd("暂无广告");
            return;
        }
        // When showLog is off and a realm name is given, the global base API is replaced and the
        // URLs are rebuilt. This affects every later request that reads Constant.baseApi.
        if (!Constant.showLog && !TextUtils.isEmpty(getHeadData.getRealmName())) {
            Constant.baseApi = getHeadData.getRealmName();
            Constant.updateChangeUrl();
        }
        // closeRand and configure are overwritten only when present, so a configuration without
        // them keeps the values from an earlier load.
        if (getHeadData.getOptimization() != null) {
            if (getHeadData.getOptimization().getCloseObj() != null) {
                closeRand = getHeadData.getOptimization().getCloseObj().getCloseRand();
            }
            if (getHeadData.getOptimization().getConfigure() != null) {
                configure = getHeadData.getOptimization().getConfigure();
            }
        }
        try {
            // Each load gets a fresh request id from an encrypted random UUID plus the time. If
            // encryption throws, the previous requestId (or null) is kept.
            requestId = AesUtil.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis(), mAppToken);
        } catch (Throwable e) {
        }
        try {
            // Errors in the installed-package scan are ignored, so they cannot stop the load.
            if (getHeadData.getBundles()!=null&&getHeadData.getBundles().getPackageName() != null && getHeadData.getBundles().getPackageName().size() > 0) {
                Constant.fetchAllInstalApk(activity, getHeadData.getBundles().getPackageName());
            }
        } catch (Throwable e) {

        }
        OptimizeUtils.getOptimizationInfo(getHeadData, activity.getApplicationContext(), adslotId, mAppToken);
        if (listener != null) {
            // onAdRequest fires once per load, before any entry is tried.
            listener.onAdRequest();
        }
        fetchThirdAds(requestId);
    }


    private void fetchThirdAds(final String requestId) {
        List<GetHeadData.SdkBean> sdkBeens = getHeadData.getSdk();
        if (getHeadData != null && sdkBeens.size() > 0) {
            // Reports the overall media request, then passes this object to AdDispatcherManager,
            // which calls fetch for each entry.
            reportHelper.fetchAllMediaRequest(activity, mAppToken, requestId, adslotId, 0, 0, "");
            new AdDispatcherManager(activity, getHeadData, 5000, this).fetchAd();
        } else {
            listener.onNoAd("暂无广告");
        }
    }

    /**
     * 插屏关闭
     */
    private void insterCloseAd() {
        // Closing destroys the API ad and closes the processor, whichever is set, but does not
        // clear either field.
        Log.d(TAG, "closeAd: ");
        if (listener == null) {
            Log.d(TAG, "closeAd: 未初始化");
            return;
        } else {
            if (wmAd != null) {
                wmAd.destroy();
            }
            if (processer != null) {
                processer.closeAd();
            }
        }
    }

    /**
     * 插屏显示
     */
    private void insterShowAd() {
        // Delegates to the API ad and the processor in turn. Exceptions from either are swallowed,
        // so showAd never throws to the caller.
        try {
            Log.d(TAG, "showAd: ");
            if (listener == null) {
                Log.d(TAG, "closeAd: 未初始化");
                return;
            } else {
                if (wmAd != null) {
                    wmAd.showAd();
                }
                if (processer != null) {
                    try {
                        processer.showAd();
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 插屏卸载
     */
    private void insterDestroyAd() {
        // Unlike closeAd, this also calls destroyAd on the processor after closing it.
        Log.d(TAG, "destroyAd: ");
        if (listener == null) {
            Log.d(TAG, "closeAd: 未初始化");
            return;
        } else {
            if (wmAd != null) {
                wmAd.destroy();
            }
            if (processer != null) {
                processer.closeAd();
            }
            if (processer != null) {
                processer.destroyAd();
            }
        }
    }

    /**
     * Returns the content of the sdkThirdConfig entry whose id matches, or "" if none matches. An
     * empty or null list also calls onNoAd before returning "".
     */
    private String getThirdAppId(int id) {
        List<SDKThirdConfigBean> configs =
                getHeadData.getSdkThirdConfig().getConfigs();
        if (configs != null && configs.size() > 0) {
            for (int i = 0; i < configs.size(); i++) {
                if (id == configs.get(i).getId()) {
                    return configs.get(i).getContent();
                }
            }
            return "";
        } else {
            listener.onNoAd("找不到符合类型的广告");
        }
        return "";
    }

    /**
     * Always reports not ready, whatever has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(Context context) {
        insterShowAd();
    }

    public void closeAd() {
        insterCloseAd();
    }

    public void LoadAd() {
        insterLoadAd();
    }

    public void destroyAd() {
        insterDestroyAd();
    }

    @Override
    public void setImplement(InterstitialInterface implement) {

    }

    @Override
    public void fetch(final AdDispatcherManager.AdDispatcher adDispatcher, final GetHeadData.SdkBean sdkBean) {
        // Entries whose class type is "api" go to the self-served API ad, and every other type is
        // resolved to a third-party processor.
        if ("api".equals(sdkBean.getPlatform().getClassType())) {
            LogUtils.d(TAG, "fetchThirdAds------------- api--");
            StringBuilder head = new StringBuilder();
            // The API head is "token,sign".
            head.append(mAppToken).append(",").append(mAppSign);
            wmAd = new WmApiProcesser(activity).topupApi(head.toString(), adslotId, requestId, new SelfApiListener() {
                @Override
                public void successAd() {
                    adDispatcher.onAdReady();
                }

                @Override
                public void nextAd() {
                    // A failed API ad is cleared before moving on, so a later showAd or closeAd
                    // does not reach it.
                    wmAd = null;
                    adDispatcher.fetchNext();
                }
            }, listener, closeRand, configure);
            // Only the API ad stays active for this entry.
            processer = null;
        } else {
            try {
                // Clears any API ad from an earlier entry so that only the processor chosen below
                // is active.
                wmAd = null;
                reponseStartTime = System.currentTimeMillis();
                LogUtils.d(TAG, "fetchThirdAds------------- sdk--");
                String classType = sdkBean.getPlatform().getClassType();
                LogUtils.d(TAG, "chooseSdk2    " + classType);
                // A null result means no processor was found for classType. The failure is
                // reported and the next entry is tried.
                processer = (AbstractWMPopupSDKProcessor) ChooseSdkUtils.getCheckSdkProgress(activity, classType,"popad");
                if (processer == null) {
                    try {
                        failReport(sdkBean, "需求方没有" + classType);
                    } catch (Throwable e) {
                    }
                    adDispatcher.fetchNext();
                    return;
                }
                String thirdPartyAppId = "";
                try {
                    int id = sdkBean.getPlatform().getId();
                    // Platform id 162 takes its app id from the sdkThirdConfig entry with the same
                    // id, leaving "" if none matches. No config or an empty list fails this entry. All
                    // other ids use Constant.getAppId.
                    if (id == 162) {
                        List<SDKThirdConfigBean> configs = getHeadData.getSdkThirdConfig() == null ? null
                                : getHeadData.getSdkThirdConfig().getConfigs();
                        if (configs != null && configs.size() > 0) {
                            for (int i = 0; i < configs.size(); i++) {
                                if (id == configs.get(i).getId()) {
                                    thirdPartyAppId = configs.get(i).getContent();
                                    break;
                                }
                            }
                        } else {
                            try {
                                failReport(sdkBean, "找不到第三方appid" + classType);
                            } catch (Throwable e) {
                            }
                            adDispatcher.fetchNext();
                            return;
                        }
                    } else {
                        thirdPartyAppId = Constant.getAppId(sdkBean);
                    }
                    LogUtils.d(TAG, "AppId ---" + thirdPartyAppId);
                } catch (Throwable e) {

                }
                // The third-party request is reported before the processor is configured and
                // loaded.
                reportHelper.fetchThridRequest(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV());
                // responseTime in every report is measured from this point for the current entry,
                // while useTime is measured from systemTime, the start of the whole load. For example, a
                // load starting at 1,000 ms with this entry starting at 3,000 and ready at 3,400
                // gives useTime = 2,400 and responseTime = 400.
                reponseStartTime = System.currentTimeMillis();
                // The callbacks use this captured reference, because processer can be replaced by
                // a later entry before they run.
                final AbstractWMPopupSDKProcessor sdkProcesser = processer;
                processer.topup(thirdPartyAppId,Constant.getPosId(sdkBean),closeRand,new XAdInterstitialListener(){
                    @Override
                    public void onAdRequest() {
                    }

                    @Override
                    public void onNoAd(String errorMsg) {
                        // The failed processor is closed, and cleared unless a later entry has
                        // replaced it, before moving on, so a later showAd or closeAd does not
                        // reach it. Errors while reporting must not prevent fetchNext.
                        try {
                            sdkProcesser.closeAd();
                            if (processer == sdkProcesser) {
                                processer = null;
                            }
                            failReport(sdkBean, errorMsg);
                        } catch (Throwable e) {
                        }
                        adDispatcher.fetchNext();
                    }

                    @Override
                    public void onAdReady() {
                        // The dispatcher is told first, then the caller gets onAdReady, and then
                        // success is reported with its elapsed times.
                        adDispatcher.onAdReady();
                        LogUtils.d(TAG, "onAdReady   onReceive   ");
                        listener.onAdReady();
                        // useTime and responseTime are recomputed on each event, so ready, exposure and
                        // click reports each carry their own elapsed times.
                        endRequestTime = System.currentTimeMillis();
                        long useTime = endRequestTime - systemTime;
                        long responseTime = endRequestTime - reponseStartTime;
                        reportHelper.showAdSuccess(activity, mAppToken, requestId, adslotId,
                                sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), useTime, responseTime);
                    }

                    @Override
                    public void onExposure() {
                        // Exposure is forwarded to the caller before it is reported.
                        listener.onExposure();
                        endRequestTime = System.currentTimeMillis();
                        long useTime = endRequestTime - systemTime;
                        long responseTime = endRequestTime - reponseStartTime;
                        reportHelper.showAdDisplayReport(activity, mAppToken, requestId,
                                adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), useTime, responseTime);
                    }

                    @Override
                    public void onClick() {
                        // A click is forwarded to the caller and then reported with times measured
                        // at the click.
                        listener.onClick();
                        endRequestTime = System.currentTimeMillis();
                        long useTime = endRequestTime - systemTime;
                        long responseTime = endRequestTime - reponseStartTime;
                        reportHelper.showAdClickReport(activity, mAppToken, requestId, adslotId,
                                sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), useTime, responseTime);

                    }

                    @Override
                    public void onAdClose() {
                        // Close is only forwarded and is not reported.
                        listener.onAdClose();
                    }
                });
                // Loading starts only after topup has registered the callback listener, so no
                // event is lost.
                processer.loadAd();

            } catch (Throwable e) {
                // Any exception while setting up this entry moves on to the next one. If fetchNext
                // itself throws, it is called once more.
                try {
                    adDispatcher.fetchNext();
                } catch (Throwable e2) {
                    adDispatcher.fetchNext();
                }
            }
        }

    }

    /**
     * Builds the failure report with the same elapsed-time rules as success. The error text says
     * why the entry failed, such as no matching processor, no third-party app id, or a processor
     * error.
     */
    private void failReport(GetHeadData.SdkBean sdkBean, String erron) {
        endRequestTime = System.currentTimeMillis();
        long useTime = endRequestTime - systemTime;
        long responseTime = endRequestTime - reponseStartTime;
        reportHelper.showAdFailed(activity, mAppToken, requestId, adslotId,
                sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), useTime, responseTime,erron);
    }

    @Override
    public void timeout(AdDispatcherManager.AdDispatcher adDispatcher, GetHeadData.SdkBean sdkBean) {
        LogUtils.d(TAG, "timeout---onNoAd--");
        // A timed-out entry is skipped without a failure report.
        adDispatcher.fetchNext();
    }

    @Override
    public void onError(AdDispatcherManager.AdDispatcher adDispatcher, GetHeadData.SdkBean sdkBean, Throwable e) {
        LogUtils.d(TAG, "onError---onNoAd--");
        // An entry error is skipped in the same way, and the throwable is not reported.
        adDispatcher.fetchNext();
    }

    @Override
    public void finished(boolean processed) {
        // When the dispatcher finishes with processed false, the caller gets onNoAd; when it is
        // true, nothing is sent here.
        if (!processed) {
            LogUtils.d(TAG, "finished---onNoAd--");
            listener.onNoAd("暂无广告");
        }
    }
}
