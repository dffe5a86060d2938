/*
 * Assertion-free smoke test: the "xianguo" reward job passes if AdJobs.reward does not throw.
 */
package com.talnobex.xg;

import com.talnobex.AdJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XgJobsTest {
    @Test
    public void reward() {
        AdJobs.reward("xianguo", "");
    }
}
