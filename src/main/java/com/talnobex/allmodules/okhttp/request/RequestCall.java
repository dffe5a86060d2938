/*
 * Wraps a Request.Builder with optional per-call timeouts. execute uses the shared client or a
 * copy with those timeouts, enqueues the call, and routes every outcome (build failure, network
 * failure, non-2xx status, parse exception or parsed result) through OkHttpUtils.runOnMain, with
 * id 0 each time.
 */
package com.talnobex.allmodules.okhttp.request;

import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request with its timeouts. execute sends it in the background and hands the parsed
 * result, or the failure, to the callback on the main thread.
 */
public class RequestCall {
    private final Request.Builder builder;
    /**
     * Zero means unset: execute then keeps the shared client's 10-second limit for that phase.
     */
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request.Builder builder) {
        this.builder = builder;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        this.readTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getClient();
        // A new client is derived only when a timeout is set; newBuilder shares the shared
        // client's pool and dispatcher. Example: connTimeOut(2000) with readTimeOut unset gives 2
        // s to connect and 10 s to read.
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder custom = client.newBuilder();
            if (connTimeOut > 0) {
                custom.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                custom.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = custom.build();
        }
        final Call call;
        try {
            // Building throws when the URL is missing; the catch turns that into onError with a
            // null Call instead of throwing to the caller.
            call = client.newCall(builder.build());
        } catch (final Exception e) {
            OkHttpUtils.getInstance().runOnMain(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Network failures, timeouts included, arrive here on an OkHttp background thread.
                OkHttpUtils.getInstance().runOnMain(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A non-2xx status, such as 404, becomes an IOException with the text HTTP
                    // 404, so its error body is never parsed.
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("HTTP " + response.code());
                        OkHttpUtils.getInstance().runOnMain(() -> callback.onError(c, e, 0));
                        return;
                    }
                    // Parsing runs on the background thread, before the response is closed, so
                    // onResponse gets a value already read from the body.
                    final T result = callback.parseNetworkResponse(response, 0);
                    OkHttpUtils.getInstance().runOnMain(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    OkHttpUtils.getInstance().runOnMain(() -> callback.onError(c, e, 0));
                } finally {
                    // Closing in finally releases the connection on every path, including error
                    // statuses and parse exceptions.
                    response.close();
                }
            }
        });
    }
}
