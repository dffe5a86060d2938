// Stand-in for the sigmob SDK: the shared SDK, started with the app id and key.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }

    public String getAppId() {
        return options == null ? null : options.appId;
    }
}
