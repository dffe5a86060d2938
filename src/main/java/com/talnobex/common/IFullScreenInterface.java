package com.talnobex.common;

import android.content.Context;

/**
 * How the shell drives a full-screen video slot.
 */
public interface IFullScreenInterface {
    void setImplement(IFullScreenInterface fullScreenInterface);

    void onLoad();

    void onShow(Context activity);

    void onDestroy();
}
