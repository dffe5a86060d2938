/*
 * Loads and shows Sigmob reward videos by handing each call to a SigmobWMRewardVideoFactory that
 * absReward builds. The listener from absReward is kept so that rewardShow can still answer when
 * no factory exists.
 */
package com.talnobex.sigmob;

import android.app.Activity;

import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.sigmob.factory.SigmobWMRewardVideoFactory;

/**
 * Wraps the sigmob reward video factory. The fourth argument of absReward is the app key.
 */
public class SigmobWMRewardVideoProcesser extends AbsRewardVideoProcesser {

    private Activity mActivity;
    private SigmobWMRewardVideoFactory sigmobWMRewardVideoFactory;
    private XAdRewardVideoListener xAdRewardVideoListener;

    public SigmobWMRewardVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absReward(String appId, String posId, int adType, String appKey, final XAdRewardVideoListener listener) {
        try {
            this.xAdRewardVideoListener = listener;
            // A new factory is built on every load, so a second absReward replaces the factory and
            // listener of the first.
            sigmobWMRewardVideoFactory = new SigmobWMRewardVideoFactory(mActivity);
            sigmobWMRewardVideoFactory.absReward(appId, posId, adType, appKey, listener);
        } catch (Throwable e) {
            // Any Throwable from building or starting the factory ends the load in onNoAD with the
            // fixed message.
            listener.onNoAD("暂无广告");
        }
    }

    @Override
    public void rewardShow() {
        // A null factory means no absReward has got as far as building one. The stored listener,
        // if there is one, then gets onNoAD in place of a show.
        if (sigmobWMRewardVideoFactory != null) {
            sigmobWMRewardVideoFactory.rewardShow();
        } else {
            if (xAdRewardVideoListener != null) {
                xAdRewardVideoListener.onNoAD("暂无广告");
            }
        }
    }

    @Override
    public void rewardDestroy() {

    }
}
