/*
 * Fills one RequestBean from the caller's ids and from the device at call time: package name,
 * build model and brand, SDK level, display size in pixels, and the installed-package list last
 * stored by Constant.fetchAllInstalApk.
 */
package com.talnobex.allmodules.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.talnobex.allmodules.bean.RequestBean;

/**
 * Builds the body of an in-house ad request: who asks (token, app id, slot), from which device.
 */
public class RequestJson {
    public RequestBean getRequestJson(Context context, String appToken, String appId, String posId, String extra, String gameId) {
        RequestBean bean = new RequestBean();
        bean.setToken(appToken);
        bean.setAppId(appId);
        bean.setPosId(posId);
        bean.setExtra(extra);
        bean.setGameId(gameId);
        bean.setPackageName(context.getPackageName());
        bean.setDeviceModel(Build.MODEL);
        bean.setDeviceBrand(Build.BRAND);
        bean.setOsVersion(Build.VERSION.SDK_INT);
        // Read from the resources' display metrics on every call, so the size follows the current
        // configuration.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        bean.setScreenWidth(metrics.widthPixels);
        bean.setScreenHeight(metrics.heightPixels);
        // Empty until fetchAllInstalApk has run, since Constant starts the list empty.
        bean.setInstalled(Constant.installedApks);
        return bean;
    }
}
