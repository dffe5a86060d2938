// Stand-in for the oneway SDK: one feed ad.
package mobi.oneway.export.feed;

import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;

public interface IFeedAd {
    String getTitle();

    String getIconImage();

    List<String> getImages();

    void handleAdEvent(ViewGroup container, OWFeedAdEventListener listener);
}
