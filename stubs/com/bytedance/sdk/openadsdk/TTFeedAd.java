// Stand-in for the chuanshanjia SDK: a feed ad with a title, a description and one empty image; a
// registered view shows it (posted on the main thread) and its click is the ad's click.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTFeedAd {
    TTFeedAd() {
    }

    public String getTitle() {
        return "ad";
    }

    public String getDescription() {
        return "ad";
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage());
    }

    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, this));
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }
}
