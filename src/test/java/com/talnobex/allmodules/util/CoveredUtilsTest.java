/*
 * Checks CoveredUtils on real views in a TestSupport container. A lone 300x50 view is neither
 * hidden nor covered. A 400x100 view added after it, and so laid over it, makes isViewCovered
 * true. With the cover GONE and the view INVISIBLE, isCover turns true.
 */
package com.talnobex.allmodules.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talnobex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoveredUtilsTest {
    @Test
    public void shownHiddenAndCoveredViews() {
        Activity activity = TestSupport.activity();
        FrameLayout container = TestSupport.container(activity);
        View banner = new View(activity);
        container.addView(banner, new FrameLayout.LayoutParams(300, 50));
        // Lets layout run so the views have sizes before they are checked.
        TestSupport.advance(0);
        assertFalse(CoveredUtils.isCover(banner));
        assertFalse(CoveredUtils.isViewCovered(banner));

        View cover = new View(activity);
        container.addView(cover, new FrameLayout.LayoutParams(400, 100));
        TestSupport.advance(0);
        assertFalse(CoveredUtils.isCover(banner));
        assertTrue(CoveredUtils.isViewCovered(banner));

        cover.setVisibility(View.GONE);
        banner.setVisibility(View.INVISIBLE);
        TestSupport.advance(0);
        assertTrue(CoveredUtils.isCover(banner));
    }
}
