/*
 * Wraps a KSHelperFactory reward video load in a five-second timeout and relays its events to an
 * XAdRewardVideoListener. absReward arms timeoutRunnable on mHandler, creates a new factory and
 * starts the load. Whichever of onAdLoad, onNoAD or the timeout comes first is the only load
 * result passed on, because all three check and then set isLoadSuccess. Exposure, click, close,
 * completion and reward events pass straight through. rewardShow delegates to the latest factory,
 * and rewardDestroy cancels a pending timeout.
 */
package com.talnobex.kuaishou;

import android.app.Activity;
import android.os.Handler;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XGVideoListener;
import com.talnobex.kuaishou.factory.KSHelperFactory;

public class KSWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private Activity mActivity;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the timeout runs on that thread.
     */
    private Handler mHandler=new Handler();
    /**
     * Despite its name, this flag means "a load result has already been reported". Failure and
     * timeout set it too.
     */
    private boolean isLoadSuccess;
    private XAdRewardVideoListener listener;
    private KSHelperFactory ksHelperFactory;
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: the load starts at 0 ms, and neither onAdLoad nor onNoAD arrives by
                // 5000 ms. This branch then sends onNoAD and sets the flag, so an onAdLoad
                // arriving at 6000 ms is not passed on.
                if (!isLoadSuccess) {
                    LogUtils.d("KSWMRewardVideo","timeoutRunnable"+"广告请求超时");
                    isLoadSuccess = true;
                    listener.onNoAD("广告请求超时");
                }
            } catch (Throwable e) {

            }
        }
    };

    public KSWMRewardVideoProcesser(Activity context) {
        super(context);
        this.mActivity=context;
    }
    @Override
    public void absReward(String appId, String posId, int mAdScalType, String mGroMoreId, final XAdRewardVideoListener wmRewardListener) {
        try {
            // 5 * 1000 ms is five seconds. The timer starts before the factory is created, so
            // construction time counts toward the limit.
            mHandler.postDelayed(timeoutRunnable, 5 * 1000);
            // Each load reports its own result.
            isLoadSuccess = false;
            this.listener = wmRewardListener;
            ksHelperFactory =new KSHelperFactory(mActivity,appId,posId,mAdScalType,mGroMoreId);
            ksHelperFactory.absReward(new XGVideoListener() {
                public void onAdRequest() {
                    LogUtils.d("KSWMRewardVideo", "onAdRequest");
                    wmRewardListener.onAdRequest();
                }

                @Override
                public void onAdLoad() {
                    LogUtils.d("KSWMRewardVideo", "onAdLoad");
                    if (mHandler != null) {
                        // Cancelling the timer once a result arrives stops the timeout from
                        // running at all. The flag check below is what keeps a second result from
                        // reaching the caller.
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        wmRewardListener.onAdLoad();
                    }
                }

                @Override
                public void onExposure() {
                    LogUtils.d("KSWMRewardVideo", "onExposure");
                    wmRewardListener.onExposure();
                }

                @Override
                public void onClick() {
                    LogUtils.d("KSWMRewardVideo", "onClick");
                    wmRewardListener.onClick();
                }

                @Override
                public void onAdClose() {
                    LogUtils.d("KSWMRewardVideo", "onAdClose");
                    wmRewardListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.d("KSWMRewardVideo", "onVideoComplete");
                    wmRewardListener.onVideoComplete();
                }

                @Override
                public void onRewarded(String s) {
                    LogUtils.d("XGWMRewardVideo", "onRewarded");
                    wmRewardListener.onRewarded(s);
                }

                @Override
                public void onNoAD(String s) {
                    LogUtils.d("KSWMRewardVideo", "onNoAD");
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        wmRewardListener.onNoAD(s);
                    }
                }
            });
        }catch (Throwable e){
            LogUtils.d("KSWMRewardVideo","Throwable"+e.toString());
            // This path cancels the timer and reports onNoAD without checking or setting
            // isLoadSuccess.
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            if (wmRewardListener!=null){
                wmRewardListener.onNoAD("暂无广告");
            }
        }
    }

    @Override
    public void rewardDestroy() {
        // Only the timeout is cancelled. A load still in progress in the factory can still call
        // the listener.
        if (mHandler!=null){
            mHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void rewardShow() {
        try {
            LogUtils.d("XGWMRewardVideo", "rewardShow");
            // Before any absReward call the factory is null, so show does nothing and the listener
            // is not told.
            if (ksHelperFactory != null) {
                ksHelperFactory.rewardShow();
            }
        }catch (Throwable e){

        }

    }
}
