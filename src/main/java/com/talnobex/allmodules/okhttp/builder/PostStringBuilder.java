/*
 * Fluent builder for a POST whose body is a byte array typed application/json; ApiAdLoader passes
 * the AES-encrypted request bytes through content.
 */
package com.talnobex.allmodules.okhttp.builder;

import com.talnobex.allmodules.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of raw bytes (the encrypted request bodies) to the given URL.
 */
public class PostStringBuilder {
    private static final MediaType JSON = MediaType.parse("application/json");
    private String url;
    /**
     * Starts as an empty array, so a build without content posts an empty body.
     */
    private byte[] content = new byte[0];
    /**
     * Insertion-ordered; a repeated key replaces its earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostStringBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        // The body is created from the bytes at build time, so content and url must be set before
        // build; the Request itself is built later in RequestCall.execute.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, content));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return new RequestCall(builder);
    }
}
