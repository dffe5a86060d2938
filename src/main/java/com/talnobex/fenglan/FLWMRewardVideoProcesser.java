/*
 * Loads a reward video through FLRewardVideoAd and races the load against a 5-second timer posted
 * on a Handler. The isLoadSuccess flag is shared by the timer and by the load and error callbacks.
 * Whichever of them runs first sets the flag and reports, and the others skip reporting, so a
 * result arriving after the timeout is dropped. Playback events (show, click, complete, reward,
 * close) pass straight through to the listener. rewardShow cancels the timer and plays the ad, or
 * reports onNoAD if no ad object was created.
 */
package com.talnobex.fenglan;

import android.app.Activity;
import android.os.Handler;

import com.fenglan.sdk.FLRewardVideoAd;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * 蜂岚 reward video with a 5-second load timeout. The caller gets exactly one of onAdLoad or
 * onNoAD for the load.
 */
public class FLWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private Activity mActivity;
    private FLRewardVideoAd flRewardVideoAd;
    private XAdRewardVideoListener xAdRewardVideoListener;
    /**
     * Bound to the looper of the thread that constructs the processor, so the timeout runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private boolean isLoadSuccess;

    /**
     * Runs 5 seconds after absReward posts it and reports to the listener stored by the latest
     * absReward call. It only reports if neither the load nor the error callback has reported
     * first.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isLoadSuccess) {
                    LogUtils.d("FLWMRewardVideo", "timeoutRunnable广告请求超时");
                    isLoadSuccess = true;
                    xAdRewardVideoListener.onNoAD("广告请求超时");
                }
            } catch (Throwable e) {

            }
        }
    };

    public FLWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            // The timer starts before the ad is built, so the 5 seconds cover construction as well
            // as loading.
            mHandler.postDelayed(timeoutRunnable, 5000);
            // Each load reports its own result.
            isLoadSuccess = false;
            this.xAdRewardVideoListener = listener;
            flRewardVideoAd = new FLRewardVideoAd(mActivity, appId, posId, new FLRewardVideoAd.Listener() {
                @Override
                public void onAdLoad() {
                    LogUtils.d("FLWMRewardVideo", "onAdLoad");
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    // Example: if the ad loads at 3 s, the timer is removed and onAdLoad is sent.
                    // If it loads at 6 s, the timer already reported onNoAD at 5 s and set the
                    // flag, so this is skipped.
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        listener.onAdLoad();
                    }
                }

                @Override
                public void onAdShow() {
                    listener.onExposure();
                }

                @Override
                public void onAdClick() {
                    listener.onClick();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onReward() {
                    // Always passed an empty string, so no reward name reaches the listener.
                    listener.onRewarded("");
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.d("FLWMRewardVideo", "onError" + message);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        // The message is the numeric code and the SDK message joined by "--"; code
                        // 3 with message "x" gives "3--x".
                        listener.onNoAD(code + "--" + message);
                    }
                }
            });
            flRewardVideoAd.loadAd();
        } catch (Throwable e) {
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            // This path reports onNoAD directly, without checking or setting the flag.
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardDestroy() {

    }

    @Override
    public void rewardShow() {
        try {
            // Cancelling here stops the timeout from reporting a failure when show is called
            // before the load finishes.
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            if (flRewardVideoAd != null) {
                flRewardVideoAd.showAd();
            } else {
                if (xAdRewardVideoListener != null) {
                    xAdRewardVideoListener.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {

        }
    }
}
