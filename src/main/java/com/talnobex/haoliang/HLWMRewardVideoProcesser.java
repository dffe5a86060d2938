/*
 * Adapts the reward-video processor contract onto an HLWMRewardVideoFactor. absReward builds a new
 * factor from the ids and starts it, and rewardShow forwards to the factor built last. rewardShow
 * uses the listener kept by absReward when no factor exists, so absReward is expected to run
 * first.
 */
package com.talnobex.haoliang;

import android.app.Activity;

import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.haoliang.factory.HLWMRewardVideoFactor;

/**
 * Wraps the haoliang reward video factor, which reports to the caller's listener.
 */
public class HLWMRewardVideoProcesser extends AbsRewardVideoProcesser {

    private Activity mActivity;
    /**
     * Replaced on every absReward call, and stays null if the constructor throws.
     */
    private HLWMRewardVideoFactor hlwmRewardVideoFactor;
    private XAdRewardVideoListener xAdRewardVideoListener;

    public HLWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absReward(String appId, String posId, int adType, String gromoreId, final XAdRewardVideoListener listener) {
        try {
            this.xAdRewardVideoListener = listener;
            hlwmRewardVideoFactor = new HLWMRewardVideoFactor(mActivity, appId, posId, adType, gromoreId);
            hlwmRewardVideoFactor.absReward(listener);
        } catch (Throwable e) {
            // Any failure while building or starting the factor, including one thrown by its
            // constructor, is turned into a single no-ad callback with a fixed message.
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        if (hlwmRewardVideoFactor != null) {
            hlwmRewardVideoFactor.rewardShow();
        } else {
            // If rewardShow comes before any absReward, both fields are null and nothing is
            // reported.
            if (xAdRewardVideoListener != null) {
                xAdRewardVideoListener.onNoAD("暂无广告");
            }
        }
    }

    @Override
    public void rewardDestroy() {

    }
}
