/*
 * Checks that the "fenglan" reward processor from AdJobs.route loads, then, once shown, runs to
 * onAdClose, each step within 2000 ms.
 */
package com.talnobex.fenglan;

import static org.junit.Assert.assertTrue;

import com.talnobex.AdJobs;
import com.talnobex.TestSupport;
import com.talnobex.TestSupport.Calls;
import com.talnobex.allmodules.listener.AbsRewardVideoProcesser;
import com.talnobex.common.XAdRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FLWMRewardVideoProcesserTest {
    @Test
    public void rewardLoadsThenPlaysToReward() {
        Calls calls = new Calls();
        AbsRewardVideoProcesser processer = AdJobs.route(TestSupport.activity(), "fenglan", "reward");
        processer.absReward("app", "pos", 1, "user", calls.listener(XAdRewardVideoListener.class));
        assertTrue(calls.toString(), calls.await("onAdLoad", 2000));
        processer.rewardShow();
        assertTrue(calls.toString(), calls.await("onAdClose", 2000));
        // After onAdClose, only the presence of onExposure and onRewarded is checked, not their
        // order or the reward value.
        assertTrue(calls.toString(), calls.has("onExposure") && calls.has("onRewarded"));
    }
}
