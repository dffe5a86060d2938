package com.talnobex.allmodules.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.HeadMediaRequestBean;
import com.talnobex.allmodules.bean.HeadRequestBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.helper.ReportHelper;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The plug-in's settings and shared state: the server's URLs, built from baseApi, the per-type
 * config caches, and the helpers every slot uses for reports, clicks and the installed apps.
 */
public class Constant {
    /**
     * The ad server. The host may set it; updateChangeUrl then rebuilds every URL from it.
     */
    public static String baseApi = "http://127.0.0.1:8089/";
    /**
     * Path of the in-house ad request; the request id and ".api" follow it.
     */
    public static String getAdTwo = "api/ad/";
    public static String sdkMcRequest;
    public static String mediaRequest;
    public static String thridRequest;
    public static String thridSuccessRequest;
    public static String thridFailedRequest;
    public static String displayReport;
    public static String clickReport;
    public static String exceptionReport;

    public static String appToken;
    public static String gameId = "";
    /**
     * While true, a realm name sent by the server does not replace baseApi.
     */
    public static boolean showLog = false;
    /**
     * The listed packages found installed, sent with the next requests.
     */
    public static List<String> installedApks = new ArrayList<>();

    public static Map<String, Object> mapSplashData;
    public static Map<String, Object> mapBannerData;
    public static Map<String, Object> mapNativeExData;
    public static Map<String, Object> mapNativeData;
    public static Map<String, Object> mapPopData;
    public static Map<String, Object> mapRewardData;
    public static Map<String, Object> mapFullData;

    static {
        updateChangeUrl();
    }

    public static void updateChangeUrl() {
        String base = baseApi.endsWith("/") ? baseApi : baseApi + "/";
        sdkMcRequest = base + "api/config";
        mediaRequest = base + "report/media";
        thridRequest = base + "report/request";
        thridSuccessRequest = base + "report/success";
        thridFailedRequest = base + "report/failed";
        displayReport = base + "report/display";
        clickReport = base + "report/click";
        exceptionReport = base + "report/exception";
    }

    public static HeadRequestBean getHeadBean(Context context, String token, String sign, String adslotId, int width, int height) {
        HeadRequestBean bean = new HeadRequestBean();
        bean.setToken(token);
        bean.setSign(sign);
        bean.setAdslotId(adslotId);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setPackageName(context.getPackageName());
        bean.setDeviceModel(Build.MODEL);
        bean.setOsVersion(Build.VERSION.SDK_INT);
        bean.setInstalled(installedApks);
        return bean;
    }

    public static HeadMediaRequestBean getHeadMediaBean(Context context, String adFlag, String reqType, String platform,
                                                        String spaceType, int width, int height, String sdkVersion,
                                                        long startTime, long endTime, String errorMsg) {
        HeadMediaRequestBean bean = new HeadMediaRequestBean();
        bean.setToken(appToken);
        bean.setAdFlag(adFlag);
        bean.setReqType(reqType);
        bean.setPlatform(platform);
        bean.setSpaceType(spaceType);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setSdkVersion(sdkVersion);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setErrorMsg(errorMsg);
        bean.setPackageName(context.getPackageName());
        return bean;
    }

    public static String getAppId(GetHeadData.SdkBean sdkBean) {
        return sdkBean.getApp().getThirdAppId();
    }

    public static String getPosId(GetHeadData.SdkBean sdkBean) {
        return sdkBean.getAdslot().getThirdSlotId();
    }

    public static int getAdslotType(GetHeadData.SdkBean sdkBean) {
        return sdkBean.getAdslot().getAdslotType();
    }

    /**
     * Keeps an error of a slot until the next errorLoad sends it.
     */
    public static void exReport(Context context, String adslotId, String error) {
        errors(context).edit().putString(adslotId, error).apply();
    }

    /**
     * Sends every kept error to the server, then forgets them.
     */
    public static void errorLoad(Context context, String token) {
        SharedPreferences errors = errors(context);
        for (Map.Entry<String, ?> entry : errors.getAll().entrySet()) {
            new ReportHelper().fetchMediaRequest(context, token, entry.getKey(), "", "", "", 0, 0, "",
                    0, 0, String.valueOf(entry.getValue()), exceptionReport, "exReport");
        }
        errors.edit().clear().apply();
    }

    private static SharedPreferences errors(Context context) {
        return context.getApplicationContext().getSharedPreferences("wm_ex_report", Context.MODE_PRIVATE);
    }

    /**
     * Finds which of the listed packages are installed; the next requests carry the list.
     */
    public static void fetchAllInstalApk(Context context, List<String> packageNames) {
        List<String> installed = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String name : packageNames) {
            try {
                packageManager.getPackageInfo(name, 0);
                installed.add(name);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        installedApks = installed;
    }

    /**
     * Opens the URL in a browser.
     */
    public static void skipWebview(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.d("Constant", "skipWebview " + e);
        }
    }

    /**
     * Reports a click to each click-tracking URL.
     */
    public static void clickUpEvent(List<String> clickUrls, View view, int downX, int downY, int upX, int upY,
                                    int clickTime, boolean isReplace) {
        track(clickUrls);
    }

    /**
     * Follows a click: the deep link first, with its success or failure tracked; without one, or
     * when it cannot be opened, the landing page. A download ad reports its download URLs.
     */
    public static void clickEvent(String packageName, String appName, boolean isSilentDownload, String deepLink,
                                  String landingPage, Context context, int interactionType,
                                  int downX, int downY, int upX, int upY,
                                  List<String> downloadUrls, List<String> downloadedUrls,
                                  List<String> dpUninstalledUrls, List<String> dpInstalledUrls,
                                  List<String> dpSuccessUrls, List<String> dpFailedUrls) {
        if (!TextUtils.isEmpty(deepLink)) {
            boolean installed = false;
            try {
                installed = !TextUtils.isEmpty(packageName)
                        && context.getPackageManager().getPackageInfo(packageName, 0) != null;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            track(installed ? dpInstalledUrls : dpUninstalledUrls);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                track(dpSuccessUrls);
                return;
            } catch (ActivityNotFoundException e) {
                track(dpFailedUrls);
            }
        }
        if (interactionType == 2) {
            track(downloadUrls);
        }
        skipWebview(context, landingPage);
    }

    /**
     * One GET per tracking URL (win notices, clicks, deep-link results); answers are ignored.
     */
    public static void track(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.d("Constant", "track " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }
    }
}
