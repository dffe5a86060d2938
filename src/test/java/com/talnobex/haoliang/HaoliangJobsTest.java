package com.talnobex.haoliang;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaoliangJobsTest {
    @Test
    public void splash() {
        AdJobs.splash(HLWMSDKProcesser::new);
    }

    @Test
    public void banner() {
        AdJobs.banner(HLWMSDKProcesser::new, 0);
    }

    @Test
    public void nativeExpress() {
        AdJobs.express(HLWMExpressSDKKProcesser::new);
    }

    @Test
    public void reward() {
        AdJobs.reward(HLWMRewardVideoProcesser::new, "");
    }
}
