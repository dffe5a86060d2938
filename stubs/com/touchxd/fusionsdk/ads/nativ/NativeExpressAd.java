// Stand-in for the haoliang SDK: an express ad whose view is a TextView; render succeeds on the main
// thread, attaching the view to a window is its show, clicking it its click.
package com.touchxd.fusionsdk.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class NativeExpressAd {
    private final NativeExpressAdListener listener;
    private final TextView view;

    public NativeExpressAd(Context context, NativeExpressAdListener listener) {
        this.listener = listener;
        view = new TextView(context);
        view.setText("express ad");
        view.setOnClickListener(v -> listener.onAdClicked(this, v));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(NativeExpressAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    public View getNativeExpressView() {
        return view;
    }
}
