// Stand-in for the xunfei SDK: events of splash, banner, express and interstitial ads.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYAdListener {
    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
