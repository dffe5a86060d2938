/*
 * Fluent builder for a GET: url and addHeader collect state, and build copies it into an OkHttp
 * Request.Builder wrapped in a RequestCall.
 */
package com.talnobex.allmodules.okhttp.builder;

import com.talnobex.allmodules.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * A GET of the given URL.
 */
public class GetBuilder {
    private String url;
    /**
     * LinkedHashMap keeps headers in the order added; adding the same key again replaces its value
     * instead of sending it twice.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        // url must be set before build, since OkHttp's Request.Builder throws on a null or
        // malformed URL.
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Passes the Request.Builder itself; the Request is built only when RequestCall.execute
        // runs.
        return new RequestCall(builder.get());
    }
}
