// Stand-in for the AppLovin MAX SDK: the reward earned.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();
}
