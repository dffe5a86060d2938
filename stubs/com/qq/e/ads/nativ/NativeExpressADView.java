// Stand-in for the Tencent GDT (guangdiantong) SDK: a native express ad view; render() fills it with
// a plain "ad" view, then reports render success and exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(getContext());
            view.setText("ad");
            view.setOnClickListener(v -> listener.onADClicked(this));
            addView(view);
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
