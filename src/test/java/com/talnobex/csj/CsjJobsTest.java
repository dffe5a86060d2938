/*
 * Runs AdJobs' splash, banner, express, popup, reward, full-screen and native jobs for
 * "chuanshanjia". Most of these tests have no assertion of their own.
 */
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
        AdJobs.splash("chuanshanjia");
    }

    @Test
    public void banner() {
        AdJobs.banner("chuanshanjia", 0);
    }

    @Test
    public void bannerWithPattern4IsAnExpressAd() {
        // With pattern 4 the returned banner view is expected to be a TextView reading "express
        // ad", while pattern 0 is only run.
        assertEquals("express ad", ((TextView) AdJobs.banner("chuanshanjia", 4)).getText().toString());
    }

    @Test
    public void nativeExpress() {
        AdJobs.express("chuanshanjia");
    }

    @Test
    public void popad() {
        AdJobs.popup("chuanshanjia");
    }

    @Test
    public void reward() {
        AdJobs.reward("chuanshanjia", "user");
    }

    @Test
    public void fullscreen() {
        AdJobs.fullScreen("chuanshanjia");
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd("chuanshanjia");
    }
}
