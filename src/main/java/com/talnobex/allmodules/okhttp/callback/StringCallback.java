package com.talnobex.allmodules.okhttp.callback;

import okhttp3.Response;

/**
 * A callback that takes the body as String.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
