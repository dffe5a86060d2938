package com.talnobex.allmodules.util;

import android.content.Context;
import android.view.View;

import com.talnobex.common.XAdFullScreenVideoListener;

/**
 * The dialog screen of the in-house full-screen video and its end card.
 */
public class FullScreenDialog extends AdScreenDialog {
    private XAdFullScreenVideoListener listener;

    public FullScreenDialog(Context context, int styleId, View view, boolean isLanding, XAdFullScreenVideoListener listener) {
        super(context, styleId, view, isLanding);
        this.listener = listener;
    }

    @Override
    protected void onLandingCancel() {
        listener.onAdClose();
    }
}
