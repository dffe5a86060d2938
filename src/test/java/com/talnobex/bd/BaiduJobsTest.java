/*
 * Runs AdJobs' splash, banner with pattern 0, popup and native jobs for the network name "baidu".
 * The tests assert nothing themselves, so each fails only if its job throws or fails inside
 * AdJobs.
 */
package com.talnobex.bd;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduJobsTest {
    @Test
    public void splash() {
        AdJobs.splash("baidu");
    }

    @Test
    public void banner() {
        AdJobs.banner("baidu", 0);
    }

    @Test
    public void popad() {
        AdJobs.popup("baidu");
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd("baidu");
    }
}
