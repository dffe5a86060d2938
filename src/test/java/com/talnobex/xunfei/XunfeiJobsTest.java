package com.talnobex.xunfei;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XunfeiJobsTest {
    @Test
    public void splash() {
        AdJobs.splash(XunfeiWMSDKProcesser::new);
    }

    @Test
    public void banner() {
        AdJobs.banner(XunfeiWMSDKProcesser::new, 0);
    }

    @Test
    public void nativeExpress() {
        AdJobs.express(XunfeiWMExpressSDKProcesser::new);
    }

    @Test
    public void popad() {
        AdJobs.popup(XunfeiWMPopupSDKProcesser::new, true);
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd(XunfeiWMNativeSDKProcesser::new);
    }
}
