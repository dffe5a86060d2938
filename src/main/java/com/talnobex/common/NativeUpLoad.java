package com.talnobex.common;

/**
 * Reports of a native network source: loaded, shown, clicked, failed.
 */
public interface NativeUpLoad {
    void onAdLoad();

    void showUpload();

    void clickUpload();

    void errorUpload();
}
