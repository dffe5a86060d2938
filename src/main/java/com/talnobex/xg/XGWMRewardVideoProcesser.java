/*
 * Loads a rewarded video through XGHelperFactory and passes its callbacks on to an
 * XAdRewardVideoListener, with one load result per request and a 5-second timeout. absReward posts
 * the timeout, clears isLoadSuccess and parses the app and position ids as positive integers. It
 * then starts the helper's load. Whichever comes first (onAdLoad, onNoAD or the timeout) sets
 * isLoadSuccess and reaches the listener, and later results are dropped. rewardShow hands off to
 * the helper from the latest absReward, and rewardDestroy cancels the pending timeout.
 */
package com.talnobex.xg;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XGVideoListener;
import com.talnobex.xg.factory.XGHelperFactory;

public class XGWMRewardVideoProcesser extends AbsRewardVideoProcesser {

    private static final String TAG = "XGWMRewardVideo";

    private Activity mActivity;

    private XGHelperFactory xgHelperFactory;

    public XGWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }


    /**
     * A no-argument Handler binds to the looper of the thread that constructs this object, so the
     * timeout runs on that thread.
     */
    private Handler mHandler = new Handler();


    @Override
    public void absReward(String appId, String posId, int adType, String tid, final XAdRewardVideoListener wmRewardListener) {
        try {
            LogUtils.d(TAG, appId + "--" + posId + "--" + adType + "--" + tid);

            // The timeout is posted before the load starts, so a load that never calls back still
            // ends in onNoAD after 5000 ms.
            mHandler.postDelayed(timeoutRunnable, 1000 * 5);
            // Each load reports its own result.
            isLoadSuccess = false;
            // Stored in a field so the timeout Runnable, which is not tied to this call, can reach
            // it.
            this.listener = wmRewardListener;

            // Empty, non-numeric or non-positive text leaves 0. For example "12" gives 12, while
            // "-3" and "abc" give 0. posId is handled the same way below.
            int mediumId = 0;

            try {
                if (!TextUtils.isEmpty(appId)) {
                    if (Integer.parseInt(appId) > 0) {
                        mediumId = Integer.parseInt(appId);

                    }
                }
            } catch (Throwable e) {
            }

            int videoId = 0;
            try {
                if (!TextUtils.isEmpty(posId)) {
                    if (Integer.parseInt(posId) > 0) {
                        videoId = Integer.parseInt(posId);
                    }
                }
            } catch (Throwable e) {
            }


            LogUtils.d(TAG, mediumId + "--" + videoId + "--" + adType + "--633");

            // The constant 633 is passed to the helper as is, just as it is logged above.
            xgHelperFactory = new XGHelperFactory(mActivity, mediumId, videoId, 633, adType);
            xgHelperFactory.absReward(new XGVideoListener() {
                // Request events are forwarded directly. They neither cancel the timeout nor touch
                // isLoadSuccess.
                public void onAdRequest() {
                    LogUtils.d(TAG, "onAdRequest");
                    wmRewardListener.onAdRequest();

                }

                @Override
                public void onAdLoad() {
                    LogUtils.d(TAG, "onAdLoad");
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    // isLoadSuccess records that an outcome was delivered. It is shared with
                    // onNoAD and the timeout, and absReward clears it for each load.
                    if (isLoadSuccess) {
                        return;
                    }
                    LogUtils.d(TAG, "onAdLoadAA");
                    isLoadSuccess = true;
                    wmRewardListener.onAdLoad();


                }

                @Override
                public void onExposure() {
                    LogUtils.d(TAG, "onExposure");
                    wmRewardListener.onExposure();

                }

                @Override
                public void onClick() {
                    LogUtils.d(TAG, "onClick");
                    wmRewardListener.onClick();

                }

                @Override
                public void onAdClose() {
                    LogUtils.d(TAG, "onAdClose");
                    wmRewardListener.onAdClose();

                }

                @Override
                public void onVideoComplete() {
                    LogUtils.d(TAG, "onVideoComplete");
                    wmRewardListener.onVideoComplete();

                }

                @Override
                public void onRewarded(String minxi) {
                    LogUtils.d(TAG, "onRewarded");
                    wmRewardListener.onRewarded(minxi);

                }

                @Override
                public void onNoAD(String msg) {
                    LogUtils.d(TAG, "onNoAD");
                    // This mirrors onAdLoad: cancel the timeout, drop the event if a result was
                    // already delivered, otherwise mark the result delivered and report it.
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (isLoadSuccess) {
                        return;
                    }
                    LogUtils.d("HLWMRewardVide", "onNoADAAA");
                    isLoadSuccess = true;
                    wmRewardListener.onNoAD(msg);
                }
            });
        } catch (Throwable e) {
            LogUtils.d(TAG, "Throwable" + e.toString());
            // Cancelling the timeout here means the listener gets only this onNoAD for the failed
            // setup.
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            if (wmRewardListener != null) wmRewardListener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardDestroy() {

        // Only the timeout is cancelled. The helper from the last absReward is kept, so rewardShow
        // can still use it.
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutRunnable);
        }


    }


    @Override
    public void rewardShow() {
        try {
            LogUtils.d(TAG, "rewardShow");
            // This does nothing until absReward has created a helper. Any throwable from showing
            // is swallowed.
            if (xgHelperFactory != null) xgHelperFactory.rewardShow();

        } catch (Throwable e) {

        }

    }


    /**
     * Starts false for a new instance. It is set true by the first load result or by the timeout.
     */
    private boolean isLoadSuccess;

    // Reports a timeout if no load result arrived within 5 seconds
    private Runnable timeoutRunnable = new Runnable() {

        @Override

        public void run() {

            try {
                // The timeout reports only if neither onAdLoad nor onNoAD arrived first. Setting
                // the flag makes any late load result get dropped.
                if (!isLoadSuccess) {
                    LogUtils.d(TAG, "timeoutRunnable广告请求超时");
                    isLoadSuccess = true;
                    listener.onNoAD("广告请求超时");
                }
            } catch (Throwable e) {

            }

        }

    };


    /**
     * Set by absReward. Only the timeout Runnable reads it; the helper callbacks use the captured
     * parameter.
     */
    private XAdRewardVideoListener listener;

}
