// Stand-in for the xunfei SDK: a interstitial ad (see ViewAd).
package com.iflytek.voiceads;

import android.content.Context;

import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYInterstitialAd extends ViewAd {
    public IFLYInterstitialAd(Context context, String adUnitId, IFLYAdListener listener) {
        super(context, adUnitId, listener);
    }
}
