// Stand-in for the Mintegral SDK: what an interstitial video reports.
package com.mbridge.msdk.out;

public interface InterstitialVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onVideoAdClicked(String unitId);

    void onAdClose(boolean isCompleteView);
}
