/*
 * Wraps CSJ reward video ads and adds a 5-second load timeout. absReward arms the timeout, builds
 * a CSJWMRewardVideoFactor and relays its callbacks. The first of load, failure or timeout is
 * reported, and later ones are dropped via isLoadSuccess. Exposure, click, close, completion and
 * reward events pass straight through, even after a timeout. rewardShow plays the ad through the
 * factory and cancels any timeout still pending.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.os.Handler;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.CSJWMRewardSDKListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.csj.factory.CSJWMRewardVideoFactor;

public class CSJWMRewardVideoProcesser extends AbsRewardVideoProcesser {

    private Activity mActivity;
    private CSJWMRewardVideoFactor csjwmRewardVideoFactor;
    private XAdRewardVideoListener xAdRewardVideoListener;
    /**
     * A no-argument Handler posts to the Looper of the thread that built this object, so the
     * timeout runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * One-shot guard for the load result. Example: the timeout fires at 5 s, sets it and sends
     * onNoAD, so an onAdLoad at 6 s is dropped.
     */
    private boolean isLoadSuccess;

    // Reports a timeout if no load result arrived in time
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            try {
                if (!isLoadSuccess) {
                    LogUtils.d("CSJWMRewardVid", "timeoutRunnable广告请求超时");
                    // Set before reporting so a late onAdLoad or onNoAD from the factory cannot
                    // send a second result.
                    isLoadSuccess = true;
                    xAdRewardVideoListener.onNoAD("广告请求超时");
                }

            } catch (Throwable e) {

            }

        }
    };

    public CSJWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }


    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            // The timeout is 5000 ms from this call; it is cancelled by onAdLoad, onNoAD, a setup
            // failure or rewardShow.
            mHandler.postDelayed(timeoutRunnable, 5000);
            // Each load reports its own result.
            isLoadSuccess = false;
            this.xAdRewardVideoListener = listener;
            csjwmRewardVideoFactor = new CSJWMRewardVideoFactor(mActivity, appId, posId, userrewardName, mediaExtra);
            csjwmRewardVideoFactor.absReward(new CSJWMRewardSDKListener() {
                public void onAdRequest() {
                    listener.onAdRequest();
                }

                @Override
                public void onAdLoad() {
                    LogUtils.d("CSJWMRewardVideo", "onAdLoad");
                    if (mHandler != null) {
                        // Cancelling first means the runnable cannot fire after a load result has
                        // been handled.
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        listener.onAdLoad();
                    }
                }

                @Override
                public void onExposure() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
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
                public void onRewarded(String errInfo) {
                    listener.onRewarded(errInfo);
                }

                @Override
                public void onNoAD(String s) {
                    LogUtils.d("CSJWMRewardVideo", "onNoAD" + s);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        listener.onNoAD(s);
                    }
                }
            });
        } catch (Throwable e) {
            // On a setup Throwable the timeout is cancelled so the caller gets only this onNoAD,
            // not a second timeout report.
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardDestroy() {

    }

    @Override
    public void rewardShow() {
        // Cancels any pending timeout first, so showing an ad is never followed by a timeout
        // report.
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            // If absReward never built a factory, the stored listener gets onNoAD; with no
            // listener either, nothing is reported.
            if (csjwmRewardVideoFactor != null) {
                csjwmRewardVideoFactor.rewardShow();
            } else {
                if (xAdRewardVideoListener != null) {
                    xAdRewardVideoListener.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {

        }
    }
}
