package com.talnobex.csj;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsjJobsTest {
    @Test
    public void splash() {
        AdJobs.splash(CSJWMSDKProcesser::new);
    }

    @Test
    public void banner() {
        AdJobs.banner(CSJWMSDKProcesser::new, 0);
    }

    @Test
    public void bannerWithPattern4IsAnExpressAd() {
        assertEquals("express ad", ((TextView) AdJobs.banner(CSJWMSDKProcesser::new, 4)).getText().toString());
    }

    @Test
    public void nativeExpress() {
        AdJobs.express(CSJWMExpressSDKKProcesser::new);
    }

    @Test
    public void popad() {
        AdJobs.popup(CSJWMPopupSDKProcesser::new, false);
    }

    @Test
    public void reward() {
        AdJobs.reward(CSJWMRewardVideoProcesser::new, "user");
    }

    @Test
    public void fullscreen() {
        AdJobs.fullScreen(CSJWMFullScreenVideoProcesser::new);
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd(CSJWMNativeSDKProcesser::new);
    }
}
