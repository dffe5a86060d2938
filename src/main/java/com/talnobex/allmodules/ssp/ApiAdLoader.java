/*
 * Fetches one in-house ad for a slot. load builds the request bean, serializes it with Gson and
 * AES-encrypts it keyed by the app token, then posts it with 2-second connect and read limits; the
 * reply is decrypted with the same token, gunzipped and decoded into an ApiBean. The outcome comes
 * back through AdCallback.
 */
package com.talnobex.allmodules.ssp;

import android.content.Context;

import com.google.gson.Gson;
import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.RequestBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.ByteCallback;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.GZIPUtils;
import com.talnobex.allmodules.util.RequestJson;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

/**
 * Requests one in-house ad the way WmNative does (the request AES-encrypted with the token, the
 * answer decrypted and gunzipped), for the formats that show it.
 */
public class ApiAdLoader {
    private static final String TAG = "ApiAdLoader";

    /**
     * For network results both methods run on the main thread; a failure while preparing the
     * request calls onNoAd at once on the caller's thread.
     */
    public interface AdCallback {
        /** The ad: error_code 0 and a wxad. */
        void onAd(ApiBean apiBean);

        /** No ad, or the request failed: the waterfall moves on. */
        void onNoAd(String msg);
    }

    public static void load(Context context, final String appToken, String appId, String posId, String requestId,
                            final AdCallback callback) {
        try {
            // One Gson instance both encodes the request and, captured by the callback, decodes
            // the reply.
            final Gson gson = new Gson();
            RequestBean requestBean = new RequestJson().getRequestJson(context, appToken, appId, posId, null, Constant.gameId);
            // appToken is the key on both legs: it encrypts this JSON text and decrypts the reply
            // in onResponse.
            byte[] request = AesUtil.encryptByt(gson.toJson(requestBean), appToken);
            // Constant.baseApi, Constant.getAdTwo, the request id and .api are joined with no
            // separator. The 2000 ms connect and read limits replace the shared 10-second client
            // limits for this call only.
            OkHttpUtils.postString()
                    .addHeader("Content-type", "application/json")
                    .url(Constant.baseApi + Constant.getAdTwo + requestId + ".api")
                    .content(request)
                    .build().connTimeOut(2000L)
                    .readTimeOut(2000L)
                    .execute(new ByteCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d(TAG, "onError " + e);
                            // Network failures, non-2xx statuses and body read errors all end here
                            // as no ad, with the exception text as message.
                            callback.onNoAd("" + e);
                        }

                        @Override
                        public void onResponse(byte[] response, int id) {
                            ApiBean apiBean = null;
                            // Decryption, unzip or JSON errors are only logged and leave apiBean
                            // null, which the check below turns into onNoAd with an empty message.
                            try {
                                byte[] original = AesUtil.decryptToByte(response, appToken);
                                apiBean = gson.fromJson(new InputStreamReader(new ByteArrayInputStream(GZIPUtils.unZip(original))), ApiBean.class);
                            } catch (Throwable throwable) {
                                LogUtils.d(TAG, "decode " + throwable);
                            }
                            // Only error_code 0 with a wxad counts as an ad. Example: error_code 3
                            // gives onNoAd with 3, error_code 0 without a wxad gives onNoAd with
                            // 0, and a missing respObj gives an empty message.
                            if (apiBean != null && apiBean.getRespObj() != null
                                    && apiBean.getRespObj().getError_code() == 0 && apiBean.getRespObj().getWxad() != null) {
                                callback.onAd(apiBean);
                            } else {
                                callback.onNoAd(apiBean == null || apiBean.getRespObj() == null ? ""
                                        : "" + apiBean.getRespObj().getError_code());
                            }
                        }
                    });
        } catch (Throwable e) {
            // Errors while building or encrypting the request, before anything is sent, are logged
            // and reported as no ad.
            LogUtils.d(TAG, "load " + e);
            callback.onNoAd("" + e);
        }
    }
}
