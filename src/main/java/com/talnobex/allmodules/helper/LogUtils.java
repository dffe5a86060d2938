package com.talnobex.allmodules.helper;

import android.util.Log;

/**
 * Debug logging of the plug-in.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
