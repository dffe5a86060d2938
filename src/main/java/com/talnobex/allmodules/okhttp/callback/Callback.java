package com.talnobex.allmodules.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request: parseNetworkResponse runs in the background, onResponse and onError on the
 * main thread.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
