// Stand-in for the oneway SDK: events of a reward video.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String oneWayAdId);

    void onAdClick(String oneWayAdId);

    void onAdClose(String oneWayAdId, OnewayAdCloseType closeType);

    void onAdFinish(String oneWayAdId, OnewayAdCloseType closeType, String tag);

    void onSdkError(OnewaySdkError error, String message);
}
