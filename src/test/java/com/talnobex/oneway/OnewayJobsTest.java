/*
 * Assertion-free smoke tests: the "oneway" reward and native ad jobs pass if the AdJobs call does
 * not throw.
 */
package com.talnobex.oneway;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnewayJobsTest {
    @Test
    public void reward() {
        AdJobs.reward("oneway", "");
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd("oneway");
    }
}
