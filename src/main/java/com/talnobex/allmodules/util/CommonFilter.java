package com.talnobex.allmodules.util;

import android.view.ViewGroup;

/**
 * Clears a banner container of the views an earlier round left in it.
 */
public class CommonFilter {
    public static void removeViewNoKD(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }
}
