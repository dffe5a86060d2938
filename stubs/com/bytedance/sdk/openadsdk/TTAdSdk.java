// Stand-in for the chuanshanjia SDK: keeps the app id of the last init; its loaders answer on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** How long a load takes before its answer is posted, as over a slow network. */
    public static long loadDelayMillis;
    static String appId;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
