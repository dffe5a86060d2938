/*
 * Checks that a style named wm_rew_dialog can be found by name in the activity's package.
 * getIdentifier returns 0 when there is no such resource, and assertNotEquals rejects that.
 */
package com.talnobex.allmodules;

import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.talnobex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void dialogStyleIsFoundByName() {
        Activity activity = TestSupport.activity();
        assertNotEquals(0, activity.getResources().getIdentifier("wm_rew_dialog", "style", activity.getPackageName()));
    }
}
