/*
 * Loads a 广点通 reward video and races the load against a 5-second timer posted on a Handler. The
 * isLoadSuccess flag is shared by the timer, onADLoad and onError. Whichever runs first sets the
 * flag and reports, and the others stay silent, so a load finishing after the timeout is not
 * reported. Exposure, reward, click, completion and close go straight to the listener. rewardShow
 * cancels the timer and shows the ad, or reports onNoAD when no ad object was created.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.os.Handler;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * 腾讯 广点通 reward video with a 5-second load timeout. The caller gets exactly one of onAdLoad
 * or onNoAD for the load.
 */
public class TengxunWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private Activity mActivity;
    private RewardVideoAD rewardVideoAD;
    private XAdRewardVideoListener xAdRewardVideoListener;
    /**
     * Tied to the looper of the constructing thread, which is where the timeout runs.
     */
    private Handler mHandler = new Handler();
    private boolean isLoadSuccess;

    /**
     * Reports to whichever listener the latest absReward stored, and only while the flag is still
     * unset.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isLoadSuccess) {
                    LogUtils.d("TengxunWMRewardVideo", "timeoutRunnable广告请求超时");
                    isLoadSuccess = true;
                    xAdRewardVideoListener.onNoAD("广告请求超时");
                }
            } catch (Throwable e) {

            }
        }
    };

    public TengxunWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            // Posted before the ad is built, so construction time counts against the 5 seconds.
            mHandler.postDelayed(timeoutRunnable, 5000);
            // Each load reports its own result.
            isLoadSuccess = false;
            this.xAdRewardVideoListener = listener;
            rewardVideoAD = new RewardVideoAD(mActivity, appId, posId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LogUtils.d("TengxunWMRewardVideo", "onADLoad");
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    // Example: a load at 2 s removes the timer and sends onAdLoad. A load at 7 s
                    // finds the flag already set by the 5 s timeout, so nothing is sent.
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        listener.onAdLoad();
                    }
                }

                @Override
                public void onADExpose() {
                    listener.onExposure();
                }

                @Override
                public void onReward() {
                    // The reward name is always an empty string.
                    listener.onRewarded("");
                }

                @Override
                public void onADClick() {
                    listener.onClick();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onADClose() {
                    listener.onAdClose();
                }

                @Override
                public void onError(AdError adError) {
                    LogUtils.d("TengxunWMRewardVideo", "onError" + adError.getErrorMsg());
                    if (mHandler != null) {
                        mHandler.removeCallbacks(timeoutRunnable);
                    }
                    // Errors after a load or timeout was already reported are logged but not
                    // passed on. The message joins the code and text with "--", so code 3 with
                    // text "x" becomes "3--x".
                    if (!isLoadSuccess) {
                        isLoadSuccess = true;
                        listener.onNoAD(adError.getErrorCode() + "--" + adError.getErrorMsg());
                    }
                }
            });
            rewardVideoAD.loadAD();
        } catch (Throwable e) {
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            // This reports onNoAD without consulting the flag.
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardDestroy() {

    }

    @Override
    public void rewardShow() {
        try {
            // Showing cancels any pending timeout, so calling show early prevents a later timeout
            // report.
            if (mHandler != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }
            if (rewardVideoAD != null) {
                rewardVideoAD.showAD();
            } else {
                if (xAdRewardVideoListener != null) {
                    xAdRewardVideoListener.onNoAD("暂无广告");
                }
            }
        } catch (Throwable e) {

        }
    }
}
