// Stand-in for the Tencent GDT (guangdiantong) SDK: splash callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADClicked();

    void onADExposure();
}
