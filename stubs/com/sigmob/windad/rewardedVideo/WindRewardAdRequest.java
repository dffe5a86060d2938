// Stand-in for the sigmob SDK: a reward video request for one placement.
package com.sigmob.windad.rewardedVideo;

public class WindRewardAdRequest {
    private final String placementId;

    public WindRewardAdRequest(String placementId, String userId, String options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
