// Stand-in for the oneway SDK: keeps the app id it is configured with.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    static String appId;

    public static void configure(Context context, String appId) {
        OnewaySdk.appId = appId;
    }
}
