// Stand-in for the AppLovin MAX SDK: an ad, as the callbacks name it.
package com.applovin.mediation;

public interface MaxAd {
}
