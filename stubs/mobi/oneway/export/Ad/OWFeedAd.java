// Stand-in for the oneway SDK: a feed request; it fails on an empty app id or placement, else delivers
// one ad on the main thread. An ad's container shows it (posted) and its click is the ad's click.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OWFeedAd {
    private final String placementId;

    public OWFeedAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(OWFeedAdListener listener) {
        boolean empty = TextUtils.isEmpty(OnewaySdk.appId) || TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (empty) {
                listener.onError(OnewaySdkError.LOAD_ERROR, "empty app id or placement");
            } else {
                listener.onAdLoad(Collections.singletonList(new IFeedAd() {
                    @Override
                    public String getTitle() {
                        return "ad";
                    }

                    @Override
                    public String getIconImage() {
                        return "";
                    }

                    @Override
                    public List<String> getImages() {
                        return Collections.singletonList("");
                    }

                    @Override
                    public void handleAdEvent(ViewGroup container, OWFeedAdEventListener eventListener) {
                        container.setOnClickListener(v -> eventListener.onClicked(this));
                        new Handler(Looper.getMainLooper()).post(() -> eventListener.onExposured(this));
                    }
                }));
            }
        });
    }
}
