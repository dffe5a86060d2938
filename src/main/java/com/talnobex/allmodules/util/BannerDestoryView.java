/*
 * A LinearLayout that passes its own window attach and detach on to one listener, so the banner's
 * owner learns when the container is shown or torn down; the listener may be set or replaced at
 * any time and is read at each event.
 */
package com.talnobex.allmodules.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnobex.allmodules.listener.BannerDestroyListener;

/**
 * The banner's container: it tells its listener when it joins and leaves the window.
 */
public class BannerDestoryView extends LinearLayout {
    private BannerDestroyListener listener;

    public BannerDestoryView(Context context) {
        super(context);
    }

    public void setBannerDestroyListener(BannerDestroyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onBannerViewAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The super call runs first, and without a listener the event is simply not passed on.
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onBannerViewDetached();
        }
    }
}
