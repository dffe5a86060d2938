// Stand-in for the xunfei SDK: a banner ad (see ViewAd).
package com.iflytek.voiceads;

import android.content.Context;

import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYBannerAd extends ViewAd {
    public IFLYBannerAd(Context context, String adUnitId, IFLYAdListener listener) {
        super(context, adUnitId, listener);
    }
}
