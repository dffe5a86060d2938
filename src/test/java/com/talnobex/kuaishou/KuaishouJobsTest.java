/*
 * Smoke tests with no assertions: each passes as long as its AdJobs call for the "kuaishou" route
 * returns without throwing.
 */
package com.talnobex.kuaishou;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuaishouJobsTest {
    @Test
    public void reward() {
        AdJobs.reward("kuaishou", "");
    }

    @Test
    public void fullscreen() {
        AdJobs.fullScreen("kuaishou");
    }
}
