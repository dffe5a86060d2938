package com.talnobex.allmodules.okhttp.callback;

import okhttp3.Response;

/**
 * A callback that takes the body as byte[].
 */
public abstract class ByteCallback extends Callback<byte[]> {
    @Override
    public byte[] parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().bytes();
    }
}
