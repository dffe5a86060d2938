// Stand-in for the xunfei SDK: a native express ad (see ViewAd).
package com.iflytek.voiceads;

import android.content.Context;

import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYNativeExpressAd extends ViewAd {
    public IFLYNativeExpressAd(Context context, String adUnitId, IFLYAdListener listener) {
        super(context, adUnitId, listener);
    }
}
