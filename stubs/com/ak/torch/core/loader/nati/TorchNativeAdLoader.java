// Stand-in for the 360 SDK: a native load fails on an empty app key or ad space, else delivers one ad,
// on the main thread.
package com.ak.torch.core.loader.nati;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.shell.TorchAd;

import java.util.Collections;
import java.util.List;

public class TorchNativeAdLoader {
    private final TorchAdLoaderListener<List<TorchNativeAd>> listener;
    private final String adSpaceId;

    public TorchNativeAdLoader(TorchAdLoaderListener<List<TorchNativeAd>> listener, String adSpaceId) {
        this.listener = listener;
        this.adSpaceId = adSpaceId;
    }

    public void loadAds() {
        boolean empty = TextUtils.isEmpty(TorchAd.appKey) || TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onAdLoadFailed(1, "empty app key or ad space");
            } else {
                listener.onAdLoadSuccess(Collections.singletonList(new TorchNativeAd()));
            }
        });
    }
}
