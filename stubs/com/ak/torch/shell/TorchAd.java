// Stand-in for the 360 SDK: keeps the app key of the last init and hands out loaders.
package com.ak.torch.shell;

import android.content.Context;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.ad.TorchNativeExpressAd;
import com.ak.torch.core.loader.express.TorchNativeExpressAdLoader;
import com.ak.torch.core.loader.nati.TorchNativeAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

public class TorchAd {
    public static String appKey;

    /**
     * Here init only stores the key and ignores the context and both flags; loaders read the key
     * later.
     */
    public static void initSdk(Context context, String key, boolean debug, boolean useTextureView) {
        appKey = key;
    }

    public static TorchNativeAdLoader getNativeAdLoader(Context context, TorchAdLoaderListener<List<TorchNativeAd>> listener, TorchAdSpace adSpace) {
        return new TorchNativeAdLoader(listener, adSpace.getAdSpaceId());
    }

    public static TorchNativeExpressAdLoader getNativeExpressAdLoader(Context context, TorchAdLoaderListener<List<TorchNativeExpressAd>> listener, TorchAdSpace adSpace) {
        return new TorchNativeExpressAdLoader(context, listener, adSpace.getAdSpaceId());
    }
}
