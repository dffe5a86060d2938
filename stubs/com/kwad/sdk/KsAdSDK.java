// Stand-in for the kuaishou SDK: keeps the app id of the last init and hands out the ad manager.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {
    /** How long a load takes before its answer is posted, as over a slow network. */
    public static long loadDelayMillis;
    public static String appId;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    public static IAdRequestManager getAdManager() {
        return new IAdRequestManager();
    }
}
