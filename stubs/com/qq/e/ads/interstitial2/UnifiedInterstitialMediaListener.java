// Stand-in for the Tencent GDT (guangdiantong) SDK: video callbacks of a full-screen video.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();
}
