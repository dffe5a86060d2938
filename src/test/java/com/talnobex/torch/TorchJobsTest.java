/*
 * Assertion-free smoke tests of the "360" route's express and native jobs; each passes if its
 * AdJobs call does not throw.
 */
package com.talnobex.torch;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorchJobsTest {
    @Test
    public void nativeExpress() {
        AdJobs.express("360");
    }

    @Test
    public void nativead() {
        AdJobs.nativeAd("360");
    }
}
