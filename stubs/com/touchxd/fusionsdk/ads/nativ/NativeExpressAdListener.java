// Stand-in for the haoliang SDK: events of express ads.
package com.touchxd.fusionsdk.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeExpressAdListener {
    void onError(int code, int subCode, String msg);

    void onNativeExpressAdLoad(List<NativeExpressAd> list);

    void onAdClicked(NativeExpressAd ad, View view);

    void onAdShow(NativeExpressAd ad);

    void onRenderFail(NativeExpressAd ad);

    void onRenderSuccess(NativeExpressAd ad);
}
