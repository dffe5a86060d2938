// Stand-in for the AppLovin MAX SDK: what a banner view reports.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
