/*
 * Assertion-free smoke tests of five "xunfei" jobs (splash, banner, native express, popup and
 * native). Each passes if its AdJobs call returns without throwing.
 */
package com.talnobex.xunfei;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XunfeiJobsTest {
    @Test
    public void splash() {
        AdJobs.splash("xunfei");
    }

    @Test
    public void banner() {
        AdJobs.banner("xunfei", 0);
    }

    @Test
    public void nativeExpress() {
        AdJobs.express("xunfei");
    }

    @Test
    public void popad() {
        AdJobs.popup("xunfei");
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd("xunfei");
    }
}
