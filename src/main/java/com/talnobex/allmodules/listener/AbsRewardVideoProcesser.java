/*
 * Abstract base that keeps the host Activity for subclasses; absReward also takes an ad type and
 * an extra string besides the app id, slot id and result listener.
 */
package com.talnobex.allmodules.listener;

import android.app.Activity;

import com.talnobex.common.XAdRewardVideoListener;

/**
 * A network's reward video: absReward loads it, rewardShow plays it.
 */
public abstract class AbsRewardVideoProcesser {
    protected Activity activity;

    public AbsRewardVideoProcesser(Activity activity) {
        this.activity = activity;
    }

    public abstract void absReward(String appId, String posId, int adType, String extra, XAdRewardVideoListener listener);

    public abstract void rewardShow();

    public abstract void rewardDestroy();
}
