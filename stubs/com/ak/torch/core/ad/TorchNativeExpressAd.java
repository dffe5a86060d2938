// Stand-in for the 360 SDK: an express ad whose view is a TextView; attaching the view to a window is
// its show, clicking it its click.
package com.ak.torch.core.ad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TorchNativeExpressAd {
    private final TextView view;
    private InteractionListener listener;

    public TorchNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("ad");
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
