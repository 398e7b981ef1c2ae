// Stand-in for Sigmob's ad SDK: the request for one ad unit, handed to fetch callbacks.
package com.sigmob.windad.rewardedVideo;

public class WindRewardAdRequest {

    public WindRewardAdRequest(String placementId) {
    }
}
