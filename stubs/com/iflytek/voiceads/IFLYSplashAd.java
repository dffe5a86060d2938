// Stand-in for the xunfei SDK: a splash ad (see ViewAd).
package com.iflytek.voiceads;

import android.content.Context;

import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYSplashAd extends ViewAd {
    public IFLYSplashAd(Context context, String adUnitId, IFLYAdListener listener) {
        super(context, adUnitId, listener);
    }
}
