/*
 * absReward creates a rewarded video handler for the unit id, maps its callbacks to the
 * reward-video listener and starts loading at once. rewardShow later plays the video if the
 * handler reports ready. The listener is also kept in a field so that rewardShow can report no ad
 * when nothing is ready. A new absReward replaces both the handler and the stored listener.
 */
package com.talnobex.mintegral;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

/**
 * Loads a Mintegral rewarded video and plays it on rewardShow. The reward comes with the close of
 * a video watched to its end.
 */
public class MintegralWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private MBRewardVideoHandler handler;
    private XAdRewardVideoListener xAdRewardVideoListener;
    private String TAG = "MintegralWMRewardVideo";

    public MintegralWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String appId, String posId, int userrewardName, String mediaExtra, final XAdRewardVideoListener listener) {
        try {
            this.xAdRewardVideoListener = listener;
            handler = new MBRewardVideoHandler(activity, posId);
            handler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String unitId) {
                    LogUtils.d(TAG, "onVideoLoadSuccess");
                    listener.onAdLoad();
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    LogUtils.d(TAG, "onVideoLoadFail" + errorMsg);
                    listener.onNoAD(errorMsg);
                }

                @Override
                public void onAdShow() {
                    listener.onExposure();
                }

                @Override
                public void onVideoAdClicked(String unitId) {
                    listener.onClick();
                }

                @Override
                public void onVideoComplete(String unitId) {
                    listener.onVideoComplete();
                }

                // The reward name and amount come with the close rather than as a separate reward
                // event, and rewardAmount is not passed on.
                @Override
                public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                    // The reward goes out only for a completed view and always before the close; a
                    // view that did not reach the end yields only onAdClose.
                    if (isCompleteView) {
                        listener.onRewarded(rewardName);
                    }
                    listener.onAdClose();
                }
            });
            // Loading starts at once, so onAdLoad or onNoAD can arrive before rewardShow is ever
            // called.
            handler.load();
        } catch (Throwable e) {
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        try {
            // Covers both a failed absReward, which leaves the handler null, and a load still in
            // progress.
            if (handler != null && handler.isReady()) {
                handler.show();
            } else if (xAdRewardVideoListener != null) {
                xAdRewardVideoListener.onNoAD("暂无广告");
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void rewardDestroy() {

    }
}
