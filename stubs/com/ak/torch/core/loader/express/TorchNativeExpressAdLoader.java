// Stand-in for the 360 SDK: an express load fails on an empty app key or ad space, else delivers one
// ad, on the main thread.
package com.ak.torch.core.loader.express;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeExpressAd;
import com.ak.torch.shell.TorchAd;

import java.util.Collections;
import java.util.List;

public class TorchNativeExpressAdLoader {
    private final Context context;
    private final TorchAdLoaderListener<List<TorchNativeExpressAd>> listener;
    private final String adSpaceId;

    public TorchNativeExpressAdLoader(Context context, TorchAdLoaderListener<List<TorchNativeExpressAd>> listener, String adSpaceId) {
        this.context = context;
        this.listener = listener;
        this.adSpaceId = adSpaceId;
    }

    public void loadAds() {
        // No request is made: success depends only on a non-empty TorchAd.appKey and ad space,
        // read when loadAds is called.
        boolean empty = TextUtils.isEmpty(TorchAd.appKey) || TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdLoadFailed(1, "empty app key or ad space");
            } else {
                listener.onAdLoadSuccess(Collections.singletonList(new TorchNativeExpressAd(context)));
            }
        });
    }
}
