/*
 * Shows a refreshing banner ad inside a caller-supplied ViewGroup. The constructor checks its
 * inputs and sizes the container. On the next turn of the message loop it inserts a
 * BannerDestoryView and starts the first load. initWmAdListener schedules the next refresh and the
 * animations, then gets head data either from Constant.mapBannerData (if it is under 6 minutes
 * old) or through ReportHelper.fetchSdkConfig. handlerApiOrSdk applies that data, and
 * fetchThirdAds hands it to a new AdDispatcherManager with this object as its IAdFetcher. fetch
 * handles one SdkBean and answers through dispatcher.onAdReady or fetchNext. The flags stopped,
 * isFirstFetch and isStartAnimation decide whether refresh and animation keep running across
 * detach, attach, stop, reset and destroy.
 */
package com.talnobex.allmodules.pot.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.talnobex.allmodules.AdDispatcherManager;
import com.talnobex.allmodules.animations.AnimationManager;
import com.talnobex.allmodules.bean.BannerBackBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.SDKThirdConfigBean;
import com.talnobex.allmodules.helper.ChooseSdkUtils;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.helper.ReportHelper;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.allmodules.listener.BannerDestroyListener;
import com.talnobex.allmodules.listener.WMRespondListern;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.BitmapCallback;
import com.talnobex.allmodules.optimize.OptimizeUtils;
import com.talnobex.allmodules.pot.apireflush.WmApiProcesser;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.BannerDestoryView;
import com.talnobex.allmodules.util.CommonFilter;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.CoveredUtils;
import com.talnobex.allmodules.util.SelfApiListener;
import com.talnobex.allmodules.util.SharedPreferencesHelper;
import com.talnobex.allmodules.util.WmUtils;
import com.talnobex.common.IBannerInterface;
import com.talnobex.common.XAdBannerListener;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述:固屏广告
 */
public class WmBannerViewUtilDex implements AdDispatcherManager.IAdFetcher, IBannerInterface {
    private String TAG = "WMBannerViewUtilDex";
    private ViewGroup viewGroup;
    private Activity activity;
    /**
     * Field initializers run before the constructor's checks. new Handler() binds to the
     * constructing thread's Looper, so construction must happen on a thread that has one, normally
     * the main thread.
     */
    private Handler mHandler = new Handler(); // 刷新广告
    private Handler handlerAnimation = new Handler(); // 动画
    private Map mapBackdrop;
    private String adslotId;
    private Gson gson;
    /**
     * Starts at 0 and is filled by the pre-draw listener or by the fallback in the constructor. It
     * is passed to every report and config request.
     */
    private int width;// 广告位宽
    private int height;// 广告位高
    private String mAppToken;
    private String mAppSign;
    private XAdBannerListener wmBannerListener;
    private GetHeadData getHeadData;  // json 文件对象
    private String requestId;//请求ID，每次获取广告UUID不一样 用于上报
    /**
     * Comes from the optimization close object in the head data and is handed to both the API and
     * SDK processors. When a later head data lacks that object, the previous value is kept.
     */
    private int closeRand;
    private Configure configure;
    /**
     * Refresh period in seconds. initWmAdListener turns 0 into 25 before scheduling. A head data
     * value of 0 sets stopped, so the next tick neither reloads nor reschedules.
     */
    private int bannerRft;// 轮播时间
    private BannerDestoryView bannerDestoryView;
    /**
     * Makes sure animationRunnable is posted only once per run. Detach and stop clear it so the
     * next load can start the timer again.
     */
    private boolean isStartAnimation;
    /**
     * When true, refreshRunnable does nothing and does not repost itself, so the refresh chain
     * ends. Detach, stop, destroy, a screen-off tick or a zero bannerRft set it.
     */
    private boolean stopped = false;
    /**
     * Set at the start of each load cycle. Every report measures useTime from this value.
     */
    private long systemTime;
    private long endRequestTime;
    /**
     * Set again just before each SDK request, so responseTime covers only that source.
     */
    private long reponseStartTime;
    private ReportHelper reportHelper;
    private int closeBtn;
    private String mBackdropUrl;
    private String mBackdropClickUrl;
    /**
     * Holds at most one live SDK processor. fetch destroys the old one before choosing a new one,
     * and stop and destroy release it.
     */
    private AbstractWMSDKProcessor processer;
    private int mAnimationType;
    private WmApiProcesser wmApiProcesser;
    /**
     * True until the first config result or cache hit arrives. While it is true, the covered check
     * is skipped and attach does not reload. onBannerDestroy sets it back to true.
     */
    private boolean isFirstFetch = true;// 是否第一次请求广告

    // 屏幕亮着且未停止时刷新广告
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Runs every refresh period. While the screen is off it removes itself, does not
                // reschedule and marks the banner stopped, so refreshing stays paused until onReset
                // or a re-attach calls initWmAdListener again.
                PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                boolean isScreenOn = powerManager.isScreenOn();
                LogUtils.d(TAG, "isScreenOn " + isScreenOn + "--" + stopped);
                // With the screen on but stopped set, the runnable neither loads nor reposts, so
                // the chain ends here.
                if (isScreenOn) {
                    if (!stopped) {
                        LogUtils.d(TAG, "isScreenOn222 " + isScreenOn + "--" + stopped);
                        // initWmAdListener removes and reposts this runnable, so each reload also
                        // schedules the next tick.
                        initWmAdListener(mAppToken, mAppSign, adslotId, mAnimationType, wmBannerListener, bannerDestoryView);
                    }
                } else {
                    LogUtils.d(TAG, "removeCallbacksAA ");
                    stopped = true;
                    mHandler.removeCallbacks(refreshRunnable);
                }
            } catch (Throwable e) {
                LogUtils.d(TAG, "isScreenOnErr " + e.toString());
            }
        }
    };

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // nextInt(5) yields 0 to 4, so type ranges from 1 to 5. For example, 2 becomes
                // animation type 3.
                int type = new Random().nextInt(5) + 1;
                LogUtils.d(TAG, "handlerAnimation " + type);
                AnimationManager.startAnimation(viewGroup, type);
                // Reposts itself every 8000 ms until detach, stop or destroy removes it. An
                // exception on a tick ends the loop, because the repost is skipped.
                handlerAnimation.postDelayed(this, 8000);
            } catch (Throwable e) {
                LogUtils.d(TAG, "animationRunnable " + e.toString());
            }
        }
    };

    /**
     * 广告位设置接口 图片背景  web背景地址
     *
     * @param activity
     * @param appToken 应用ID
     * @param appKey   广告位秘钥
     * @param slotId   广告位ID
     */
    public WmBannerViewUtilDex(Activity activity, String appToken, String appKey, String slotId, ViewGroup viewGroup, int animationType, Map mapBackdrop, XAdBannerListener listener) {
        // With no listener there is no way to report errors, so the object is left with every
        // field unset and never loads.
        if (listener == null) {
            Log.d(TAG, "监听器不能为空");
            return;
        }
        // Missing arguments are reported through onNoAd. Nothing is stored, so no container or
        // refresh is ever created.
        if (activity == null || viewGroup == null || TextUtils.isEmpty(appToken) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(slotId)) {
            Log.d(TAG, "有必须参数为空");
            listener.onNoAd("有必须参数为空");
            return;
        }
        this.activity = activity;
        this.adslotId = slotId;
        this.viewGroup = viewGroup;
        // Only the value derived by AesUtil.md5Decode from appKey followed by appToken is kept.
        // Requests and the API processor use it in place of the raw key.
        this.mAppSign = AesUtil.md5Decode(appKey + appToken);
        this.mAppToken = appToken;
        this.mAnimationType = animationType;
        this.wmBannerListener = listener;
        gson = new Gson();
        // 图片背景设置
        if (mapBackdrop != null && mapBackdrop.size() > 0) {
            this.mapBackdrop = mapBackdrop;
            try {
                JSONObject jsonObject = new JSONObject(mapBackdrop);
                LogUtils.d(TAG, "jsonObject:   " + jsonObject.toString());
                BannerBackBean bannerBackBean = gson.fromJson(jsonObject.toString(), BannerBackBean.class);
                this.mBackdropUrl = bannerBackBean.getImageBackdropUrl();
                this.mBackdropClickUrl = bannerBackBean.getImageBackdropClickUrl();
            } catch (Throwable e) {
                LogUtils.d(TAG, "mapBackdrop:   " + e);
            }
        }
        /*
         * 添加观察者获取到传递来的view宽高
         */
        try {
            // The listener fires only on a later frame, so width and height are usually still 0
            // when the fallback below reads them. Returning false cancels that single draw pass.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //只需要调用一次OnPreDrawListener,故移除
                    viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                    width = viewGroup.getWidth();
                    height = viewGroup.getHeight();
                    return false;
                }
            });
        } catch (Throwable e) {
            LogUtils.d(TAG, "ViewErr " + e.toString());
        }

        /*
        获取到的宽高等于零从之前的默认
         */
        try {
            // Fallback size is the window width and one sixth of it for height. For example, a
            // width of 1080 gives a height of 180. These values fix the container's LayoutParams.
            if (width == 0) {
                width = WmUtils.getWindowWithIntage(activity);
            }
            if (height == 0) {
                height = width / 6;
            }
            /*
            开启轮播
             */
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The container is created only once. The first step removes certain children
                    // from the caller's group through CommonFilter before the new view is added.
                    if (bannerDestoryView == null) {
                        CommonFilter.removeViewNoKD(viewGroup);
                        bannerDestoryView = new BannerDestoryView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        LogUtils.d(TAG, "width---" + width + "---" + height);
                        bannerDestoryView.setLayoutParams(layoutParams);
                        bannerDestoryView.setGravity(Gravity.CENTER);
                        viewGroup.addView(bannerDestoryView);
                    }
                    // Writes a static shared by every banner in the process, so the last
                    // constructed banner's token wins.
                    Constant.appToken = mAppToken;
                    // Only the first run loads here. Later loads come from refreshRunnable,
                    // onBannerViewAttached or onReset.
                    if (isFirstFetch) {
                        LogUtils.d(TAG, "isFirstFetch" + isFirstFetch);
                        stopped = false;
                        initWmAdListener(appToken, mAppSign, slotId, mAnimationType, listener, bannerDestoryView);
                    }
                    // The listener is set after addView, and attach only reloads once isFirstFetch
                    // is false. Either way, the initial load is not doubled.
                    bannerDestoryView.setBannerDestroyListener(new BannerDestroyListener() {
                        @Override
                        public void onBannerViewDetached() {
                            LogUtils.d(TAG, "onBannerViewDetached");
                            try {
                                // Detach halts refresh and animation but keeps the processors and
                                // the shown ad. A later attach reloads.
                                stopped = true;
                                if (mHandler != null) {
                                    LogUtils.d(TAG, "removeCallbacksBBB");
                                    mHandler.removeCallbacks(refreshRunnable);
                                }
                                if (handlerAnimation != null) {
                                    handlerAnimation.removeCallbacks(animationRunnable);
                                    isStartAnimation = false;
                                }
                            } catch (Throwable e) {

                            }

                        }

                        @Override
                        public void onBannerViewAttached() {
                            LogUtils.d(TAG, "onBannerViewAttached--");
                            try {
                                stopped = false;
                                // A reload happens only once a first config result exists. Before
                                // that, the initial load is still in flight.
                                if (!isFirstFetch) {
                                    initWmAdListener(appToken, mAppSign, slotId, mAnimationType, listener, bannerDestoryView);

                                }
                            } catch (Throwable e) {
                            }

                        }
                    });
                }
            });
        } catch (Throwable e) {
            LogUtils.d(TAG, "ViewErr-- " + e.toString());
        }
    }

    // 初始化固屏广告
    private void initWmAdListener(String appToken, String appSign, String slotId, int animationType, XAdBannerListener listener, ViewGroup group) {
        try {
            LogUtils.d(TAG, "isScreenOn3 initWmAdListener" + stopped);
            if (bannerRft == 0) {
                bannerRft = 25;
            }
            if (mHandler != null) {
                // Removing before posting keeps at most one pending refresh, even when attach,
                // reset and the timer overlap.
                mHandler.removeCallbacks(refreshRunnable);
            }
            LogUtils.d(TAG, "refreshRunnable     " + bannerRft);
            // For example, the default of 25 gives 25000 ms.
            mHandler.postDelayed(refreshRunnable, bannerRft * 1000);
            if (viewGroup != null) {
                // Once a first load has happened, a covered container reports onNoAd and skips the
                // ad request. The refresh posted above still fires later.
                if (!isFirstFetch && (CoveredUtils.isCover(viewGroup) || CoveredUtils.isViewCovered(viewGroup))) {
                    listener.onNoAd("广告容器不可见");
                    return;
                }
                // 开启动画
                AnimationManager.startAnimation(viewGroup, animationType);
                if (!isStartAnimation) {
                    // 动画定时
                    isStartAnimation = true;
                    LogUtils.d(TAG, "handlerAnimation --isStartAnimation");
                    handlerAnimation.postDelayed(animationRunnable, 8000);
                }
            }
            Constant.errorLoad(activity, appToken);
            CommonFilter.removeViewNoKD(bannerDestoryView);
            // 当前毫秒值
            systemTime = System.currentTimeMillis();
            long wm_banner_time = SharedPreferencesHelper.getInstance(activity).getPreferencesLong("wm_banner_time", 0);
            LogUtils.d(TAG, "HeadData-----取时间-----" + wm_banner_time);
            // Age in whole minutes of the time stored under wm_banner_time, using integer
            // division. For example, a 330000 ms gap gives 330 s, which is 5 minutes. A missing
            // entry reads as 0 and gives a very large age, which forces a network fetch.
            long chaTime = (systemTime - wm_banner_time) / 1000 / 60;
            // 上报初始化
            reportHelper = new ReportHelper();
            // 缓存中拿 head 值
            Map<String, Object> mapBannerData = Constant.mapBannerData;
            // 对比时间 参数
            if (mapBannerData != null && mapBannerData.get(slotId) != null && chaTime < 6) {
                LogUtils.d(TAG, "HeadData-----缓存2");
                isFirstFetch = false;
                this.getHeadData = (GetHeadData) mapBannerData.get(slotId);
                // The cache path gives the group argument to handlerApiOrSdk. The network path
                // uses bannerDestoryView in fetchSdkConfigSuccess.
                handlerApiOrSdk(group);

            } else {
                LogUtils.d(TAG, "HeadData-----线性加载");
                reportHelper.fetchSdkConfig(activity, mAppToken, appSign, slotId, width, height, systemTime, "wm_banner_time", "banner", new WMRespondListern() {
                    @Override
                    public void successRespond(GetHeadData getHeadData) {
                        fetchSdkConfigSuccess(getHeadData);
                    }

                    @Override
                    public void failedRespond(String failed) {
                        fetchSdkConfigFailed(failed);
                    }
                });
            }
            // At an age of exactly 5 minutes, after the cached load, a second config fetch starts
            // with a null listener. Its result is not handled here.
            if (chaTime == 5) {
                LogUtils.d(TAG, "HeadData-----缓存加载");
                reportHelper.fetchSdkConfig(activity, mAppToken, appSign, slotId, width, height, systemTime, "wm_banner_time", "banner", null);
            }
        } catch (Throwable e) {
            LogUtils.d(TAG, "ViewErrTir " + e.toString());
            // Any throwable in the cycle, including from the cache or the setup steps, ends up as
            // this single message.
            listener.onNoAd("配置信息有误");
        }
    }

    /**
     * A failure still clears isFirstFetch, so later attach and refresh calls reload and apply the
     * covered check.
     */
    private void fetchSdkConfigFailed(String failed) {
        isFirstFetch = false;
        if (wmBannerListener != null) {
            wmBannerListener.onNoAd(":" + failed);
        }
    }

    /**
     * Null head data or an empty sdk list means there is no source to try. The listener gets no-ad
     * and the dispatcher is never created.
     */
    private void fetchSdkConfigSuccess(GetHeadData getHeadData) {
        try {
            isFirstFetch = false;
            if (getHeadData == null || getHeadData.getSdk() == null || getHeadData.getSdk().size() <= 0) {
                wmBannerListener.onNoAd("暂无广告");
                return;
            }
            this.getHeadData = getHeadData;
            // 处理sdk和api数据
            handlerApiOrSdk(bannerDestoryView);
        } catch (Throwable e) {
            if (e != null) {
                Constant.exReport(activity, adslotId, e.toString());
            }
            wmBannerListener.onNoAd("数据解析错误");
        }

    }

    // 处理头信息
    private void handlerApiOrSdk(ViewGroup viewGroup) {
        try {
            if (this.getHeadData == null) {
                wmBannerListener.onNoAd("暂无广告");
                return;
            }
            // 切换域名
            if (!Constant.showLog && !TextUtils.isEmpty(this.getHeadData.getRealmName())) {
                Constant.baseApi = this.getHeadData.getRealmName();
                Constant.updateChangeUrl();
            }
            // 优化项解析
            if (getHeadData.getOptimization() != null) {
                if (getHeadData.getOptimization().getCloseObj() != null) {
                    closeRand = getHeadData.getOptimization().getCloseObj().getCloseRand();
                }
                if (getHeadData.getOptimization().getConfigure() != null) {
                    this.configure = getHeadData.getOptimization().getConfigure();
                }
            }
            // Overwritten on every cycle from the head data. A 0 sets stopped, so the next refresh
            // tick ends the chain.
            bannerRft = getHeadData.getBannerRft();
            LogUtils.d(TAG, "bannerRft " + bannerRft);
            if (bannerRft == 0) {
                stopped = true;
            }
            try {
                // A new request id is made for each cycle from a random UUID plus the current
                // millis, encrypted with the app token. If this fails, the previous id stays in
                // use.
                requestId = AesUtil.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis(), this.mAppToken);
            } catch (Throwable e) {

            }
            // 获取包名
            try {
                if (this.getHeadData.getBundles() != null && this.getHeadData.getBundles().getPackageName() != null && this.getHeadData.getBundles().getPackageName().size() > 0) {
                    // 一次获取所有包名
                    Constant.fetchAllInstalApk(activity, this.getHeadData.getBundles().getPackageName());
                }
            } catch (Throwable e) {

            }
            OptimizeUtils.getOptimizationInfo(getHeadData, activity.getApplicationContext(), adslotId, mAppToken);

            if (wmBannerListener != null) {
                // The app is told a request has begun before any source is tried.
                wmBannerListener.onAdRequest();
            }
            fetchThirdAds(requestId, viewGroup);
        } catch (Throwable e) {
            wmBannerListener.onNoAd("数据解析错误");
        }
    }

    private void fetchThirdAds(String reqId, ViewGroup viewGroup) {
        List<GetHeadData.SdkBean> sdk = getHeadData.getSdk();
        if (getHeadData == null || sdk.size() <= 0) {
            wmBannerListener.onNoAd("暂无广告");
            return;
        }
        // One aggregate request report is sent before the dispatcher starts trying sources.
        reportHelper.fetchAllMediaRequest(activity, mAppToken, reqId, adslotId, width, height, "");
        // A new dispatcher is made on every cycle, with this object as the fetcher. 5000 is passed
        // along as given.
        AdDispatcherManager adDispatcherManager = new AdDispatcherManager(activity, getHeadData, 5000, this);
        adDispatcherManager.fetchAd();
    }

    // 销毁
    public void onBannerDestroy() {
        // Destroy releases both processors, cancels both timers, drops the container and empties
        // the caller's group. Resetting isFirstFetch stops a later attach from reloading.
        try {
            LogUtils.d(TAG, "onDestroy1.4");
            stopped = true;
            isFirstFetch = true;
            if (processer != null) {
                processer.bannerDestroy();
            }
            if (wmApiProcesser != null) {
                wmApiProcesser.bannerDestroy();
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(refreshRunnable);
            }
            if (handlerAnimation != null) {
                handlerAnimation.removeCallbacks(animationRunnable);
            }
            if (bannerDestoryView != null) {
                bannerDestoryView.removeAllViews();
                bannerDestoryView = null;
            }
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        } catch (Throwable e) {
            LogUtils.d(TAG, "" + e.toString());
        }
    }

    private void updateBackdropUrl(ViewGroup viewGroup, String mBackdropUrl, String mBackdropClickUrl) {
        try {
            // A backdrop is shown only when a container exists, it has no children left and a
            // backdrop URL was configured. The check reads the field, while the load below uses
            // the parameter. At the one call site both hold the same value.
            if (bannerDestoryView != null && bannerDestoryView.getChildCount() <= 0 && !TextUtils.isEmpty(this.mBackdropUrl)) {
                ImageView imageViewBackDrop = new ImageView(activity);
                viewGroup.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageViewBackDrop.setLayoutParams(params);
                // FIT_XY stretches the downloaded bitmap to fill the banner, whatever its aspect
                // ratio.
                imageViewBackDrop.setScaleType(ImageView.ScaleType.FIT_XY);
                viewGroup.addView(imageViewBackDrop);
                // 设置背景
                OkHttpUtils
                        .get()
                        .url(mBackdropUrl)
                        .build()
                        .execute(new BitmapCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(Bitmap bitmap, int id) {
                                // A failed download or a null bitmap leaves an empty ImageView in
                                // the container.
                                if (bitmap != null) {
                                    imageViewBackDrop.setImageBitmap(bitmap);
                                }
                            }
                        });
                if (!TextUtils.isEmpty(mBackdropClickUrl)) {
                    // 背景点击事件
                    imageViewBackDrop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the configured click URL through Constant.skipWebview.
                            Constant.skipWebview(activity, mBackdropClickUrl);
                        }
                    });
                }
            }
        } catch (Throwable e) {

        }


    }

    private String getThirdAppId(int id) {
        // Returns the content of the first config whose id matches, or "" if none matches. An
        // empty or null list also reports no-ad to the app.
        List<SDKThirdConfigBean> configs = getHeadData.getSdkThirdConfig().getConfigs();
        if (configs != null && configs.size() > 0) {
            String thirdAppId = "";
            for (int i = 0; i < configs.size(); i++) {
                if (id == configs.get(i).getId()) {
                    thirdAppId = configs.get(i).getContent();
                    return thirdAppId;
                }
            }
            return "";
        } else {
            wmBannerListener.onNoAd("找不到符合类型的广告");
            return "";
        }
    }

    /**
     * IBannerInterface
     *
     * @param bannerImpl
     */
    @Override
    public void setImplement(IBannerInterface bannerImpl) {

    }

    // 加载广告
    public void onLoad() {

    }

    public void onShow(Context context) {

    }

    public boolean isReady() {
        return false;
    }

    /**
     * Resumes refresh after a stop or detach. It has an effect only when stopped is true, which
     * keeps a second refresh chain from starting.
     */
    public void onReset() {
        onWmBannerReset();
    }

    public void onStop() {
        onWmBannerStop();
    }

    public void onDestroy() {
        onBannerDestroy();
    }

    /**
     * Unlike destroy, the container, the API processor and isFirstFetch are left as they are, so
     * onReset can resume.
     */
    private void onWmBannerStop() {
        try {
            stopped = true;
            LogUtils.d(TAG, "removeCallbacksDDD ");
            if (mHandler != null) {
                mHandler.removeCallbacks(refreshRunnable);
            }
            if (handlerAnimation != null) {
                handlerAnimation.removeCallbacks(animationRunnable);
                isStartAnimation = false;
            }
            if (processer != null) {
                processer.bannerDestroy();
            }
        } catch (Throwable e) {

        }
    }

    private void onWmBannerReset() {
        if (mHandler != null && this.stopped) {
            this.stopped = false;
            // The first reload after a reset comes 500 ms later rather than after a full period.
            mHandler.postDelayed(refreshRunnable, 500);
        }

    }

    /*********************************************************************************************** 按照新接口调用 三方sdk api ***********************************************************************************************/

    @Override
    public void fetch(final AdDispatcherManager.AdDispatcher dispatcher, final GetHeadData.SdkBean sdkBean) {
        String classType = "";
        // Sources whose class type is "api" go to WmApiProcesser, which gets the credentials as
        // "token,sign". Every other class type goes to an SDK processor.
        if ("api".equals(sdkBean.getPlatform().getClassType())) {
            LogUtils.d(TAG, "fetchThirdAds------------- api--");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mAppToken).append(",").append(mAppSign);
            wmApiProcesser = new WmApiProcesser(activity);
            wmApiProcesser.bannerApi(bannerDestoryView, stringBuilder.toString(), adslotId, requestId, new SelfApiListener() {

                @Override
                public void successAd() {
                    dispatcher.onAdReady();
                }

                @Override
                public void nextAd() {
                    // When the API source has no ad, the processor is dropped before moving on, so
                    // destroy does not call into it.
                    wmApiProcesser = null;
                    dispatcher.fetchNext();
                }
            }, this.wmBannerListener, this.closeBtn, this.closeRand, this.configure);
        } else {
            try {
                // 处理sdk
                reponseStartTime = System.currentTimeMillis();
                LogUtils.d(TAG, "fetchThirdAds------------- sdk--");
                classType = sdkBean.getPlatform().getClassType();
                LogUtils.d(TAG, "chooseSdk2    " + classType);
                // The previous SDK processor is torn down before a new one is picked, so a single
                // SDK banner is live at a time.
                if (processer != null) {
                    processer.bannerDestroy();
                }
                processer = (AbstractWMSDKProcessor) ChooseSdkUtils.getCheckSdkProgress(activity, classType, "banner");
                // ChooseSdkUtils returns null when no processor matches this class type. That
                // source is reported as failed and skipped.
                if (processer == null) {
                    try {
                        failReport(sdkBean, "需求方没有" + classType);
                    } catch (Throwable e) {

                    }
                    dispatcher.fetchNext();
                    return;
                }
                String thirdAppId = "";
                try {
                    int platformId = sdkBean.getPlatform().getId();
                    // 平台 162 从三方配置中取 appid
                    if (platformId == 162) {
                        List<SDKThirdConfigBean> configs = getHeadData.getSdkThirdConfig() == null ? null : getHeadData.getSdkThirdConfig().getConfigs();
                        if (configs == null || configs.size() <= 0) {
                            try {
                                failReport(sdkBean, "找不到第三方appid" + classType);
                            } catch (Throwable e) {

                            }
                            dispatcher.fetchNext();
                            return;
                        }

                        // If no config id matches, thirdAppId stays "" and the request still goes
                        // ahead. The same happens when an exception is thrown while resolving it.
                        for (int i = 0; i < configs.size(); i++) {
                            if (platformId == configs.get(i).getId()) {
                                thirdAppId = configs.get(i).getContent();
                                break;
                            }
                        }
                    } else {
                        thirdAppId = Constant.getAppId(sdkBean);
                    }
                    LogUtils.d(TAG, "AppId ---" + thirdAppId);
                } catch (Throwable e) {
                }
                try {
                    //======== 上报 三方广告请求
                    reportHelper.fetchThridRequest(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), width, height, sdkBean.getV());
                    // 请求时间
                    reponseStartTime = System.currentTimeMillis();
                    processer.banner(bannerDestoryView, thirdAppId, Constant.getPosId(sdkBean), Constant.getAdslotType(sdkBean), closeRand, closeBtn, new XAdBannerListener() {
                        @Override
                        public void onAdRequest() {

                        }

                        @Override
                        public void onAdReady() {
                            // Readiness goes only to the app. The dispatcher is told the source
                            // succeeded only on exposure.
                            wmBannerListener.onAdReady();
                        }

                        @Override
                        public void onExposure() {
                            dispatcher.onAdReady();
                            LogUtils.d(TAG, "onExposure----");
                            endRequestTime = System.currentTimeMillis();
                            // For example, with systemTime 1000, reponseStartTime 1400 and
                            // exposure at 2500, useTime is 1500 and responseTime is 1100.
                            long useTime = endRequestTime - systemTime;
                            long responseTime = endRequestTime - reponseStartTime;
                            reportHelper.showAdSuccess(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), width, height, sdkBean.getV(), useTime, responseTime);
                            reportHelper.showAdDisplayReport(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), width, height, sdkBean.getV(), useTime, responseTime);
                            wmBannerListener.onExposure();


                        }

                        @Override
                        public void onNoAd(String s) {
                            LogUtils.d(TAG + "  processerF", s);
                            try {
                                failReport(sdkBean, s);
                            } catch (Throwable e) {

                            }
                            // A failure report is sent, and then the next source in the dispatcher
                            // gets its turn.
                            dispatcher.fetchNext();
                        }

                        @Override
                        public void onClick() {
                            LogUtils.d(TAG, "onClick----");
                            wmBannerListener.onClick();
                            endRequestTime = System.currentTimeMillis();
                            long useTime = endRequestTime - systemTime;
                            long responseTime = endRequestTime - reponseStartTime;
                            reportHelper.showAdClickReport(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), width, height, sdkBean.getV(), useTime, responseTime);
                        }

                        @Override
                        public void onAdClose() {
                            wmBannerListener.onAdClose();
                            // After the user closes the ad, the container may be empty, so the
                            // configured backdrop image fills it if one was set.
                            updateBackdropUrl(bannerDestoryView, mBackdropUrl, mBackdropClickUrl);
                        }
                    });
                } catch (Throwable e) {
                    // An exception from the report or from starting the SDK request skips to the
                    // next source without a failure report.
                    dispatcher.fetchNext();
                }
            } catch (Throwable e) {
                dispatcher.fetchNext();
            }
        }

    }

    /**
     * Sends one source's failure with s as the reason, using the current request id and this
     * source's slot and app ids.
     */
    private void failReport(GetHeadData.SdkBean sdkBean, String s) {
        endRequestTime = System.currentTimeMillis();
        long useTime = endRequestTime - systemTime;
        long responseTime = endRequestTime - reponseStartTime;
        // Uses the same two clocks as the success report. A source that failed before requesting
        // is timed from the start of its fetch.
        reportHelper.showAdFailed(activity, mAppToken, requestId, adslotId, sdkBean.getAdslot().getThirdSlotId(), sdkBean.getApp().getThirdAppId(), width, height, sdkBean.getV(), useTime, responseTime, s);
    }

    @Override
    public void timeout(AdDispatcherManager.AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean) {
        // A timeout moves on to the next source. No failure report is sent here.
        LogUtils.d(TAG, "timeout---onNoAd--");
        dispatcher.fetchNext();
    }

    @Override
    public void onError(AdDispatcherManager.AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean, Throwable e) {
        // Errors are handled like timeouts. The throwable is not reported.
        LogUtils.d(TAG, "onError---onNoAd--");
        dispatcher.fetchNext();
    }

    @Override
    public void finished(boolean hasAd) {
        // Only an exhausted dispatcher produces a no-ad callback. On success the app has already
        // been told through the ready and exposure callbacks.
        if (!hasAd) {
            LogUtils.d(TAG, "finished---onNoAd--");
            wmBannerListener.onNoAd("暂无广告");
        }
    }
}
