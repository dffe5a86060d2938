package com.talnobex.allmodules.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A full-screen dialog holding the screen of an in-house video ad or its end card, shared by the
 * reward and full-screen formats. An end card may be cancelled (back): that closes the ad.
 */
public abstract class AdScreenDialog extends Dialog {
    protected AdScreenDialog(Context context, int styleId, View view, boolean isLanding) {
        super(context, styleId);
        setContentView(view);
        if (isLanding) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onLandingCancel();
                }
            });
        }
    }

    protected abstract void onLandingCancel();
}
