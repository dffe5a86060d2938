/*
 * Loads and shows one full-screen video ad for an ad slot. onLoad gets the slot's config, either
 * from Constant.mapFullData when it is under 6 minutes old or from ReportHelper.fetchSdkConfig.
 * handlerApiOrSdk then applies the config's optimization settings and makes one requestId, and an
 * AdDispatcherManager tries the listed sources through the fetch, timeout, onError and finished
 * callbacks. Each source fills either wmFullScreenViewGroup (API) or processer (SDK), and onShow
 * shows whichever is set. Timing reports share systemTime, reponseStartTime and requestId, so
 * calls run as construct, onLoad, then onShow after onAdLoad, then onDestroy.
 */
package com.talnobex.allmodules.pot.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnobex.allmodules.AdDispatcherManager;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.SDKThirdConfigBean;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.helper.ReportHelper;
import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.allmodules.listener.WMRespondListern;
import com.talnobex.allmodules.optimize.OptimizeUtils;
import com.talnobex.allmodules.pot.apireflush.WmApiProcesser;
import com.talnobex.allmodules.ssp.fullscreen.WMFullScreenViewGroup;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.allmodules.util.SharedPreferencesHelper;
import com.talnobex.common.IFullScreenInterface;
import com.talnobex.common.XAdFullScreenVideoListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 全屏Dex
 */
public class WMFullScreenVideoAdDex implements AdDispatcherManager.IAdFetcher, IFullScreenInterface {
    private static final String TAG = "WMFullScreenVideoAdDex";

    /**
     * Caller's callback. Every outward event reaches it, passed straight to the API source or
     * relayed by the wrapper in fetch for SDK sources.
     */
    private XAdFullScreenVideoListener listener;
    private WMFullScreenViewGroup wmFullScreenViewGroup;
    private Activity activity;
    private String appToken;
    private String mAppSign;
    private String adslotId;
    private Map mapBackdrop;
    private Gson gson;

    /**
     * Start of the current load, set in initRequestWay; every report's requestTime is measured
     * from it.
     */
    private long systemTime;
    private GetHeadData getHeadData;
    private AbsFullScreenVideoProcesser processer;

    private ReportHelper reportHelper;
    private long endRequestTime;
    /**
     * Start of the current source's request; every report's responseTime is measured from it.
     */
    private long reponseStartTime;
    /**
     * One id per load, shared by the aggregate request report and every per-source report.
     */
    private String requestId;

    /**
     * Taken from the config's close settings and passed only to the API source; it keeps its last
     * value when a config lacks it.
     */
    private int closeRand;

    private Configure configure;

    /**
     * All four of activity, token, appKey and slot id must be non-empty. Otherwise no field is set
     * and the caller is told at once through onNoAD.
     */
    public WMFullScreenVideoAdDex(Activity mActivity, String token, String appKey, String mAdslotId, Map map, XAdFullScreenVideoListener mListener) {
        if (mActivity != null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(mAdslotId)) {
            listener = mListener;
            activity = mActivity;
            appToken = token;
            // The sign is the MD5 of appKey and token joined with no separator, and it is sent
            // together with the token on every config and API request.
            mAppSign = AesUtil.md5Decode(appKey + token);
            adslotId = mAdslotId;
            gson = new Gson();
            // The token is also written to Constant for use outside this instance, so the most
            // recently constructed instance's token is the one held there.
            Constant.appToken = appToken;
            Constant.errorLoad(activity, appToken);
        } else {
            mListener.onNoAD("有必须参数为空");
        }
    }

    /**
     * 请求第一步，进行数据请求
     */
    private void initRequestWay() {
        try {
            systemTime = System.currentTimeMillis();
            // Minutes since the time stored under this key, using integer division and a default
            // of 0. Stored 1,000,000 ms and now 1,330,000 ms gives 330,000 / 60,000 = 5.
            long save_spTime = SharedPreferencesHelper.getInstance(activity).getPreferencesLong("wm_fullreward_time", 0L);
            long differTime = (systemTime - save_spTime) / (60 * 1000);
            reportHelper = new ReportHelper();
            Map<String, Object> fullscreen = Constant.mapFullData;
            // The cached config is used only when whole minutes are 0 to 5; any other age, or no
            // cached entry, fetches a fresh config.
            if (fullscreen != null && fullscreen.get(adslotId) != null && differTime < 6) {
                LogUtils.d(TAG, "splashHeadData-----缓存2");
                getHeadData = (GetHeadData) fullscreen.get(adslotId);
                handlerApiOrSdk();
            } else {
                reportHelper.fetchSdkConfig(activity, appToken, mAppSign, adslotId, 0, 0, systemTime, "wm_fullreward_time", "fullscreen", new WMRespondListern() {
                    @Override
                    public void successRespond(GetHeadData mGetHeadData) {
                        fetchSdkConfigSuccess(mGetHeadData);
                    }

                    @Override
                    public void failedRespond(String failReason) {
                        fetchSdkConfigFailed(failReason);
                    }
                });

            }
            // At exactly 5 whole minutes a fetch with no listener is also made, so the cache is
            // refreshed as it nears the 6-minute limit; this runs whichever branch above was
            // taken.
            if (differTime == 5) {
                reportHelper.fetchSdkConfig(activity, appToken, mAppSign, adslotId, 0, 0, systemTime, "wm_fullreward_time", "fullscreen", null);
            }

        } catch (Throwable e) {
        }
    }

    private void fetchSdkConfigFailed(String failReason) {
        if (listener != null) {
            listener.onNoAD("" + failReason);
        }
    }

    /**
     * A config counts only if it lists at least one SDK source. Any exception while applying it is
     * reported through Constant.exReport before the caller gets onNoAD.
     */
    private void fetchSdkConfigSuccess(GetHeadData mGetHeadData) {
        try {

            if (mGetHeadData != null && mGetHeadData.getSdk() != null && mGetHeadData.getSdk().size() > 0) {
                getHeadData = mGetHeadData;
                handlerApiOrSdk();
            } else {
                listener.onNoAD("暂无广告");
            }

        } catch (Throwable e) {
            if (e != null) {
                Constant.exReport(activity, adslotId, e.toString());
            }

            listener.onNoAD("数据解析错误");
        }
    }

    /**
     * Shared next step for both cached and fresh configs; it must run after getHeadData is set and
     * before any source is fetched.
     */
    private void handlerApiOrSdk() {

        if (getHeadData == null) {
            listener.onNoAD("暂无广告");
            return;
        }

        // The base API is replaced with the config's realm name, and the URLs are updated, only
        // while Constant.showLog is false.
        if (!Constant.showLog && !TextUtils.isEmpty(getHeadData.getRealmName())) {
            Constant.baseApi = getHeadData.getRealmName();
            Constant.updateChangeUrl();
        }

        //优化项
        if (getHeadData.getOptimization() != null) {
            // closeRand and configure are only overwritten when the config carries them, so values
            // from an earlier load on this instance can remain.
            if (getHeadData.getOptimization().getCloseObj() != null) {
                closeRand = getHeadData.getOptimization().getCloseObj().getCloseRand();
            }

            if (getHeadData.getOptimization().getConfigure() != null) {
                configure = getHeadData.getOptimization().getConfigure();
            }
        }
        //总请求生成一个全局requestID
        try {
            // Encrypts a random UUID plus the current millisecond time, keyed by appToken. If this
            // throws, requestId keeps its previous value, null on the first load, and loading
            // continues.
            requestId = AesUtil.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis(), appToken);
        } catch (Throwable e) {

        }
        //检查配置中列出的包名是否已安装
        try {
            if (getHeadData.getBundles() != null && getHeadData.getBundles().getPackageName() != null && getHeadData.getBundles().getPackageName().size() > 0) {
                Constant.fetchAllInstalApk(activity, getHeadData.getBundles().getPackageName());
            }

        } catch (Throwable e) {

        }


        //先调用第三方优化，再进行广告请求
        OptimizeUtils.getOptimizationInfo(getHeadData, activity.getApplicationContext(), adslotId, appToken);
        // onAdRequest fires once per load, before any source is tried; the SDK wrapper's own
        // onAdRequest is ignored to avoid a second call.
        if (listener != null) {
            listener.onAdRequest();
        }
        fetchThirdAds(requestId);
    }

    /**
     * Sends one aggregate media request report, then hands the sources to AdDispatcherManager with
     * a 5 * 1000 = 5000 ms value, passing this object as the fetcher that receives its callbacks.
     */
    private void fetchThirdAds(String requestId) {
        List<GetHeadData.SdkBean> sdk = getHeadData.getSdk();
        if (getHeadData != null && sdk.size() > 0) {
            reportHelper.fetchAllMediaRequest(activity, appToken, requestId, adslotId, 0, 0, "");
            new AdDispatcherManager(activity, getHeadData, 5 * 1000, this).fetchAd();
        } else {
            listener.onNoAD("暂无广告");
        }
    }


    /**
     * 销毁并执行sdk里面的销毁
     */
    public void onDestroy() {
        // Only the SDK processor is destroyed here; the API view group is not touched.
        if (processer != null) {
            processer.fullScreenDestroy();
        }
    }

    /**
     * 广告请求
     */
    public void onLoad() {
        initRequestWay();
    }

    /**
     * 广告展示
     *
     * @param activity
     */
    public void onShow(Context activity) {
        // Either ad type may be set, and both are shown if both are set. An API source clears
        // processer, and nextAd clears the API view group, so a failed source's ad is never shown.
        if (wmFullScreenViewGroup != null) {
            LogUtils.d(TAG, "wmFullScreenViewGroup---");
            wmFullScreenViewGroup.showAd(activity);
        }
        if (processer != null) {
            LogUtils.d(TAG, "processer---");
            processer.fullScreenShow();
        }
    }

    @Override
    public void setImplement(IFullScreenInterface fullScreenInterface) {

    }

    /**
     * Called by the dispatcher once per source it tries. classType "api" builds an API view group;
     * any other type looks up an SDK processor, and every failure path calls fetchNext.
     */
    @Override
    public void fetch(AdDispatcherManager.AdDispatcher adDispatcher, GetHeadData.SdkBean sdkBean) {

        if ("api".equals(sdkBean.getPlatform().getClassType())) {
            LogUtils.d(TAG, "fetchThirdAds------------- api--");
            StringBuilder appIdAndToken = new StringBuilder();
            // The API source receives token and sign joined as "token,sign".
            appIdAndToken.append(appToken).append(",").append(mAppSign);
            wmFullScreenViewGroup = new WmApiProcesser(activity).fullScreenApi(appIdAndToken.toString(), adslotId, requestId, new SelfApiListener() {
                @Override
                public void successAd() {
                    adDispatcher.onAdReady();
                }

                @Override
                public void nextAd() {
                    wmFullScreenViewGroup = null;
                    adDispatcher.fetchNext();
                }
            }, listener, true, "0", "0", closeRand, configure);
            // Clearing processer means an SDK source tried earlier in this load cannot also be
            // shown.
            processer = null;

        } else {
            try {
                // Set here so a failure report for a missing SDK has a start point; it is reset
                // just before the real request.
                reponseStartTime = System.currentTimeMillis();
                LogUtils.d(TAG, "fetchThirdAds------------- sdk--");
                String classType = sdkBean.getPlatform().getClassType();
                LogUtils.d(TAG, "chooseSdk2" + "    " + classType);
                // A null result means no processor exists for this classType, so the source is
                // reported as failed and skipped.
                processer = (AbsFullScreenVideoProcesser) ChooseSdkUtils.getCheckSdkProgress(activity, classType, "fullscreen");
                if (processer == null) {

                    try {
                        failReport(sdkBean, "需求方没有" + classType);
                    } catch (Throwable e) {

                    }

                    adDispatcher.fetchNext();
                    return;
                }

                String process_AppId = "";
                try {

                    int id = sdkBean.getPlatform().getId();
                    // For platform 162 the AppID comes from the third-party config entry whose id
                    // equals 162; the first match wins.
                    if (id == 162) {//该平台的AppID取三方配置里面的
                        List<SDKThirdConfigBean> configs = getHeadData.getSdkThirdConfig() == null ? null : getHeadData.getSdkThirdConfig().getConfigs();
                        if (configs != null && configs.size() > 0) {
                            boolean isAppid = false;
                            for (int i = 0; i < configs.size(); i++) {
                                if (id == configs.get(i).getId()) {
                                    process_AppId = configs.get(i).getContent();
                                    isAppid = true;
                                    break;
                                }
                            }
                            // A platform 162 source with no matching config entry proceeds with an
                            // empty AppID. Only a missing or empty config list skips the source.
                            if (!isAppid) {
                                process_AppId = "";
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
                        // Every other platform takes its AppID from the source entry through
                        // Constant.getAppId.
                        process_AppId = Constant.getAppId(sdkBean);
                    }

                    LogUtils.d(TAG, "AppId ---" + process_AppId);
                } catch (Throwable e) {

                }

                try {
                    //三方请求上报
                    reportHelper.fetchThridRequest(activity, appToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV());
                    reponseStartTime = System.currentTimeMillis();
                    // The wrapper relays SDK events to the caller's listener and adds the matching
                    // timing reports for this source.
                    processer.absFullScreen(process_AppId, Constant.getPosId(sdkBean), new XAdFullScreenVideoListener() {
                        @Override
                        public void onAdRequest() {

                        }

                        @Override
                        public void onAdLoad() {
                            LogUtils.d(TAG, "onAdLoad----");
                            //成功的回调
                            adDispatcher.onAdReady();
                            listener.onAdLoad();
                            endRequestTime = System.currentTimeMillis();
                            // requestTime runs from the start of the load and responseTime
                            // from this source's request. With systemTime 1000, reponseStartTime
                            // 3000 and now 4500, they are 3500 and 1500 ms.
                            long requestTime = endRequestTime - systemTime;
                            long responseTime = endRequestTime - reponseStartTime;
                            reportHelper.showAdSuccess(activity, appToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), requestTime, responseTime);
                        }

                        @Override
                        public void onExposure() {
                            listener.onExposure();
                            // Exposure and click reports use the same start points, so their times
                            // include how long the loaded ad waited.
                            endRequestTime = System.currentTimeMillis();
                            long requestTime = endRequestTime - systemTime;
                            long responseTime = endRequestTime - reponseStartTime;
                            reportHelper.showAdDisplayReport(activity, appToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), requestTime, responseTime);

                        }

                        @Override
                        public void onClick() {
                            listener.onClick();
                            endRequestTime = System.currentTimeMillis();
                            long requestTime = endRequestTime - systemTime;
                            long responseTime = endRequestTime - reponseStartTime;
                            reportHelper.showAdClickReport(activity, appToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), 0, 0, sdkBean.getV(), requestTime, responseTime);
                        }

                        @Override
                        public void onAdClose() {
                            listener.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            listener.onVideoComplete();
                        }

                        @Override
                        public void onSkippedVideo() {
                            listener.onSkippedVideo();
                        }

                        @Override
                        public void onNoAD(String msg) {
                            LogUtils.d("processerF", msg);

                            try {
                                // The SDK's message is reported as the failure code before moving
                                // to the next source.
                                failReport(sdkBean, msg);
                            } catch (Throwable e) {

                            }

                            adDispatcher.fetchNext();
                        }
                    });

                } catch (Throwable e) {
                    // Any exception thrown while starting the SDK request skips this source.
                    adDispatcher.fetchNext();
                }
            } catch (Throwable e) {
                adDispatcher.fetchNext();
            }
        }
    }

    /**
     * 失败上报
     */
    private void failReport(GetHeadData.SdkBean bean, String code) {
        // Also updates the shared endRequestTime. A failure before reponseStartTime is first set
        // gives a responseTime measured from 0.
        endRequestTime = System.currentTimeMillis();
        long requestTime = endRequestTime - systemTime;
        long responseTime = endRequestTime - reponseStartTime;
        reportHelper.showAdFailed(activity, appToken, requestId, adslotId, bean.getAdslot().getThirdSlotId(), bean.getApp().getThirdAppId(), 0, 0, bean.getV(), requestTime, responseTime, code);
    }

    /**
     * A source that times out moves on to the next source with no failure report.
     */
    @Override
    public void timeout(AdDispatcherManager.AdDispatcher adDispatcher, GetHeadData.SdkBean sdkBean) {
        LogUtils.d(TAG, "timeout---onNoAd--");
        adDispatcher.fetchNext();
    }

    @Override
    public void onError(AdDispatcherManager.AdDispatcher adDispatcher, GetHeadData.SdkBean sdkBean, Throwable throwable) {
        LogUtils.d(TAG, "onError---onNoAd--");
        adDispatcher.fetchNext();
    }

    /**
     * Only the no-ad outcome is reported here; a loaded ad has already been signalled through
     * onAdLoad or the API source's own listener.
     */
    @Override
    public void finished(boolean hasAd) {
        if (!hasAd) {
            LogUtils.d(TAG, "finished---onNoAd--");
            listener.onNoAD("暂无广告");
        }
    }
}
