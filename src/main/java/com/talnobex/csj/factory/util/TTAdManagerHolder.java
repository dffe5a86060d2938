package com.talnobex.csj.factory.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the chuanshanjia SDK with an app id and hands out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * Runs the SDK init on every call, so the app id of the latest request is the one in use.
     */
    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
