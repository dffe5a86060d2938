// Stand-in for the Meta Audience Network (Facebook) SDK: the template view of a native ad: a plain "ad" view whose
// click is reported, and whose first attachment to a window is the impression.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return adView(context, nativeAd, nativeAd.listener);
    }

    static View adView(Context context, Ad owner, AdListener listener) {
        TextView view = new TextView(context);
        view.setText("ad");
        view.setOnClickListener(v -> listener.onAdClicked(owner));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onLoggingImpression(owner);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
