/*
 * Assertion-free smoke test: the "sigmob" reward job passes if AdJobs.reward does not throw.
 */
package com.talnobex.sigmob;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigmobJobsTest {
    @Test
    public void reward() {
        AdJobs.reward("sigmob", "appkey");
    }
}
