package com.talnobex.allmodules.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class WmUtils {
    /**
     * The width of the activity's window in pixels.
     */
    public static int getWindowWithIntage(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
