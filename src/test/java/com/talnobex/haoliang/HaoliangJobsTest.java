/*
 * Runs AdJobs' splash, banner with pattern 0, express and reward jobs for "haoliang", the reward
 * with an empty user id. With no asserts here, a test fails only if its job throws or fails in
 * AdJobs.
 */
package com.talnobex.haoliang;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaoliangJobsTest {
    @Test
    public void splash() {
        AdJobs.splash("haoliang");
    }

    @Test
    public void banner() {
        AdJobs.banner("haoliang", 0);
    }

    @Test
    public void nativeExpress() {
        AdJobs.express("haoliang");
    }

    @Test
    public void reward() {
        AdJobs.reward("haoliang", "");
    }
}
