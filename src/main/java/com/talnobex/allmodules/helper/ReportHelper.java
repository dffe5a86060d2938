/*
 * Sends encrypted requests to the ad server in two flows. The config flow serializes a header bean
 * to JSON with Gson, compresses it with GZIPUtils, encrypts it with AesUtil using the app token,
 * and posts it. It then decodes the reply, caches it in Constant's static per-type maps under the
 * slot id, and notifies a WMRespondListern. The report methods each pick a Constant URL and a log
 * tag and forward to fetchMediaRequest, which only logs the reply. Every method catches Throwable,
 * so callers never see exceptions.
 */
package com.talnobex.allmodules.helper;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.HeadMediaRequestBean;
import com.talnobex.allmodules.bean.HeadRequestBean;
import com.talnobex.allmodules.listener.WMRespondListern;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.ByteCallback;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.GZIPUtils;
import com.talnobex.allmodules.util.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Has no fields, so one shared instance and a new instance per call behave the same.
 */
public class ReportHelper {
    /**
     * 新的广告配置(轮训展示)
     */
    public void fetchSdkConfigTwo(final Context context, final String mAppToken,
                                  String exchange, final String adslotId, int currentWidth,
                                  int currentHeight, final long endCurrentRequestTime, final String tag, final String type,
                                  final WMRespondListern respondListern) {
        // Any Throwable while building or sending the request reaches the listener as a failure.
        try {
            LogUtils.d("fetchSdkConfig","splashHeadData-----"+"更新");
            // The width and height only shape this request; the cache key later is adslotId alone,
            // so replies for two sizes of one slot overwrite each other.
            HeadRequestBean head = Constant.getHeadBean(context, mAppToken, exchange,
                    adslotId, currentWidth, currentHeight);
            String dataString = new Gson().toJson(head);
            //压缩
            final byte[] encryptByt = AesUtil.encryptByt(GZIPUtils.compress(dataString, "utf-8"), mAppToken);
            // The body is compressed first and then encrypted. onResponse undoes this in reverse
            // order, decrypt then unzip, with the same mAppToken, so changing a step on one side
            // means changing it on both.
            OkHttpUtils
                    .postString()
                    .addHeader("Content-type", "application/json")
                    .url(Constant.sdkMcRequest)
                    .content(encryptByt)
                    .build()
                    .connTimeOut(5 * 1000)
                    .execute(new ByteCallback() {
                        // Network or HTTP failures go to failedRespond with the exception text;
                        // nothing is cached and the timestamp under tag is not updated.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("fetchSdkConfig","onReonError " + e.toString() + "--" + id);
                            // The listener may be null; the request still runs and still caches on
                            // success, just with no callback.
                            if (respondListern != null) {
                                respondListern.failedRespond(e.toString());
                            }
                        }

                        @Override
                        public void onResponse(byte[] response, int id) {
                            // Stays null if decrypting, unzipping or parsing throws. The empty
                            // catch below swallows that error, and the listener then gets
                            // successRespond(null) rather than failedRespond, so listeners must
                            // handle a null config.
                            GetHeadData headData = null;
                            try {
                                String result = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(response, mAppToken));
                                headData = new Gson().fromJson(result, GetHeadData.class);
                                // Gson returns null for an empty body, for example, so the
                                // timestamp and cache are written only for a parsed object.
                                if (headData != null) {
                                    LogUtils.d("WMRewardVideoAdDex","HeadData-----数据-----"+adslotId+"--"+new Gson().toJson(headData));
                                    //当前时间保存
                                    SharedPreferencesHelper.getInstance(context).savePreferencesLong(tag, endCurrentRequestTime);
                                    // The fresh map is used only when the static map for this type
                                    // is still null; otherwise the existing map is reused and
                                    // updated in place. Example: the first splash reply for slot
                                    // "A" creates {A}, a later one for "B" adds B to the same map,
                                    // and a repeat for "A" replaces A's entry.
                                    Map<String, Object> headMap = new HashMap<>();
                                    // type picks which static map is written; an unrecognised type
                                    // still saves the timestamp and reaches the listener, but
                                    // caches nothing.
                                    if ("splash".equals(type)) {
                                        if (Constant.mapSplashData != null) {
                                            headMap = Constant.mapSplashData;
                                        }

                                        headMap.put(adslotId, headData);
                                        // Reassigning matters only on the first call, when the
                                        // static field was null; after that it already holds this
                                        // same map.
                                        Constant.mapSplashData = headMap;
                                    }else if("banner".equals(type)){
                                        if (Constant.mapBannerData != null) {
                                            headMap = Constant.mapBannerData;
                                        }

                                        headMap.put(adslotId, headData);
                                        Constant.mapBannerData = headMap;
                                    } else if ("nativeExpress".equals(type)) {
                                        if (Constant.mapNativeExData != null) {
                                            headMap = Constant.mapNativeExData;
                                        }

                                        headMap.put(adslotId, headData);
                                        Constant.mapNativeExData = headMap;
                                    } else if ("nativead".equals(type)) {
                                        if (Constant.mapNativeData != null) {
                                            headMap = Constant.mapNativeData;
                                        }

                                        headMap.put(adslotId, headData);
                                        Constant.mapNativeData = headMap;
                                    } else if ("popad".equals(type)) {
                                        if (Constant.mapPopData != null) {
                                            headMap = Constant.mapPopData;
                                        }

                                        headMap.put(adslotId, headData);
                                        Constant.mapPopData = headMap;
                                    } else if ("reward".equals(type)) {
                                        if (Constant.mapRewardData != null) {
                                            headMap = Constant.mapRewardData;
                                        }
                                        headMap.put(adslotId, headData);
                                        Constant.mapRewardData = headMap;
                                    } else if ("fullscreen".equals(type)) {
                                        if (Constant.mapFullData != null) {
                                            headMap = Constant.mapFullData;
                                        }

                                        headMap.put(adslotId, headData);
                                        Constant.mapFullData = headMap;
                                    }
                                }
                            } catch (Throwable e1) {
                            }

                            // Called after the cache write, so a listener can read the new entry
                            // from Constant's maps; it runs whether or not decoding succeeded.
                            if (respondListern != null) {
                                respondListern.successRespond(headData);
                            }
                        }
                    });
        } catch (Throwable e) {
            // Covers failures before the request is queued, such as in header building,
            // compression or encryption, and reports them through the same failedRespond path as
            // network errors.
            if (respondListern != null) {
                respondListern.failedRespond(e.toString());
            }
        }
    }

    /**
     * 新的广告配置
     */
    public void fetchSdkConfig(final Activity context, final String mAppToken,
                               String exchange, final String adslotId, int currentWidth,
                               int currentHeight, final long endCurrentRequestTime, final String tag, final String type,
                               final WMRespondListern respondListern) {
        /**
         *   新的广告配置(轮训展示)
         */
        fetchSdkConfigTwo(context.getApplicationContext(), mAppToken, exchange, adslotId, currentWidth, currentHeight,
                endCurrentRequestTime, tag, type, respondListern);
    }

    /**
     * 广告数据上报
     */
    public void fetchMediaRequest(final Context context, final String mAppToken,
                                  String adFlag, String reqType, String platform,
                                  String spaceType, int width, int height,
                                  String sdkVersion, long startTime, long endTime,
                                  String errorMsg, String thridUrl, final String tag) {
        // The method returns nothing, has no listener, and ignores any Throwable, so callers
        // cannot tell whether a report was delivered.
        try {
            // Unlike the config request, the app token is not part of this header bean; it only
            // keys the encryption. The body carries the ad flag, request details, size, SDK
            // version, the two times and the error text.
            HeadMediaRequestBean head = Constant.getHeadMediaBean(context, adFlag,
                    reqType, platform, spaceType, width, height, sdkVersion, startTime, endTime, errorMsg);
            String dataString = new Gson().toJson(head);
            //压缩
            final byte[] encryptByt = AesUtil.encryptByt(GZIPUtils.compress(dataString, "utf-8"), mAppToken);
            LogUtils.d(tag, "请求---" + encryptByt.length);
            // thridUrl comes from the caller, so each wrapper below chooses the endpoint while the
            // payload format stays the same.
            OkHttpUtils
                    .postString()
                    .addHeader("Content-type", "application/json")
                    .url(thridUrl)
                    .content(encryptByt)
                    .build()
                    .connTimeOut(5 * 1000)
                    .execute(new ByteCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure is only logged; there is no retry and nothing is reported
                            // back.
                            LogUtils.d(tag, "失败---onReonError " + e.toString() + "--" + id);
                        }

                        @Override
                        public void onResponse(byte[] response, int id) {
                            try {
                                // The reply is decrypted and unzipped with the same token only so
                                // it can be logged; its content is never parsed or acted on.
                                String result = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(response, mAppToken));
                                LogUtils.d(tag, "结果 onResponse1.0.5 " + result);
                            } catch (Throwable e1) {
                            }
                        }
                    });
        } catch (Throwable e) {
        }
    }


    /**
     * 总请求数上报
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param width
     * @param height
     * @param sdkVersion
     */
    public void fetchAllMediaRequest(final Context context, final String mAppToken,
                                     String adFlag, String exchange, int width,
                                     int height, String sdkVersion) {
        // Reports a total request with empty request and space types, zero for both times and an
        // empty error, and posts it to Constant.mediaRequest.
        try {
            String reqType = "";
            String spaceType = "";
            long endCurrentRequestTime = 0;
            long sdkCurrentReqTime = 0;
            String errorMsg = "";
            String thridUrl = Constant.mediaRequest;
            // Here and in the wrappers below, tag only labels log lines in fetchMediaRequest,
            // whereas in fetchSdkConfigTwo tag is the SharedPreferences key.
            final String tag = "WMSpash媒体总请求数上报";

            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }

    /**
     * 请求数上报
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param reqType
     * @param spaceType
     * @param width
     * @param height
     * @param sdkVersion
     */
    public void fetchThridRequest(final Context context, final String mAppToken,
                                  String adFlag, String exchange, String reqType,
                                  String spaceType, int width, int height, String sdkVersion) {
        // Same as the total report, but with the caller's request and space types; it posts to
        // Constant.thridRequest with zero times and no error.
        try {
            long endCurrentRequestTime = 0;
            long sdkCurrentReqTime = 0;
            String errorMsg = "";
            String thridUrl = Constant.thridRequest;
            final String tag = "WMSpash需求方请求数上报";

            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }

    /**
     * 广告请求成功
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param reqType
     * @param spaceType
     * @param width
     * @param height
     * @param sdkVersion
     * @param endCurrentRequestTime
     * @param sdkCurrentReqTime
     */
    public void showAdSuccess(final Context context, final String mAppToken,
                              String adFlag, String exchange, String reqType,
                              String spaceType, int width, int height, String sdkVersion,
                              long endCurrentRequestTime, long sdkCurrentReqTime) {
        // Success report: the caller's two times are passed through and the error is empty; the
        // URL is Constant.thridSuccessRequest.
        try {

            String errorMsg = "";
            String thridUrl = Constant.thridSuccessRequest;
            final String tag = "WMSpash请求成功上报";

            // endCurrentRequestTime and sdkCurrentReqTime fill fetchMediaRequest's startTime and
            // endTime parameters, in that order.
            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }

    /**
     * 广告展示上报
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param reqType
     * @param spaceType
     * @param width
     * @param height
     * @param sdkVersion
     * @param endCurrentRequestTime
     * @param sdkCurrentReqTime
     */
    public void showAdDisplayReport(final Context context, final String mAppToken,
                                   String adFlag, String exchange, String reqType,
                                   String spaceType, int width, int height, String sdkVersion,
                                   long endCurrentRequestTime, long sdkCurrentReqTime) {
        // Display report, the same shape as showAdSuccess, differing only in the URL
        // Constant.displayReport and the log tag.
        try {

            String errorMsg = "";
            String thridUrl = Constant.displayReport;
            final String tag = "WMSpash展现上报";

            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }

    /**
     * 广告点击上报
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param reqType
     * @param spaceType
     * @param width
     * @param height
     * @param sdkVersion
     * @param endCurrentRequestTime
     * @param sdkCurrentReqTime
     */
    public void showAdClickReport(final Context context, final String mAppToken,
                                  String adFlag, String exchange, String reqType,
                                  String spaceType, int width, int height, String sdkVersion,
                                  long endCurrentRequestTime, long sdkCurrentReqTime) {
        // Click report, again the showAdSuccess shape, sent to Constant.clickReport.
        try {

            String errorMsg = "";
            String thridUrl = Constant.clickReport;
            final String tag = "WMSpash点击上报";

            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }


    /**
     * 广告请求失败
     *
     * @param context
     * @param mAppToken
     * @param adFlag
     * @param exchange
     * @param reqType
     * @param spaceType
     * @param width
     * @param height
     * @param sdkVersion
     * @param endCurrentRequestTime
     * @param sdkCurrentReqTime
     * @param errorMsg
     */
    public void showAdFailed(final Context context, final String mAppToken,
                             String adFlag, String exchange, String reqType,
                             String spaceType, int width, int height, String sdkVersion,
                             long endCurrentRequestTime, long sdkCurrentReqTime, String errorMsg) {
        // The only report that forwards the caller's errorMsg; it goes to
        // Constant.thridFailedRequest.
        try {

            String thridUrl = Constant.thridFailedRequest;
            final String tag = "WMSpash请求失敗上报";

            fetchMediaRequest(context, mAppToken, adFlag, exchange, reqType, spaceType,
                    width, height, sdkVersion, endCurrentRequestTime, sdkCurrentReqTime,
                    errorMsg, thridUrl, tag);
        } catch (Throwable e) {
        }
    }

}
