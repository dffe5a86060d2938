/*
 * Abstract base that keeps the host Activity from the constructor in a protected field for
 * subclasses, which implement loading with app id, slot id and result listener, showing, and
 * destroying.
 */
package com.talnobex.allmodules.listener;

import android.app.Activity;

import com.talnobex.common.XAdFullScreenVideoListener;

/**
 * A network's full-screen video: absFullScreen loads it, fullScreenShow plays it.
 */
public abstract class AbsFullScreenVideoProcesser {
    protected Activity activity;

    public AbsFullScreenVideoProcesser(Activity activity) {
        this.activity = activity;
    }

    public abstract void absFullScreen(String appId, String posId, XAdFullScreenVideoListener listener);

    public abstract void fullScreenShow();

    public abstract void fullScreenDestroy();
}
