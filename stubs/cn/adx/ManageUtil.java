// Stand-in for the xianguo SDK: its init reports whether the ids are usable.
package cn.adx;

import android.app.Activity;

public class ManageUtil {
    /** How long a load takes before its answer is posted, as over a slow network. */
    public static long loadDelayMillis;
    private static final ManageUtil SINGLETON = new ManageUtil();

    public static ManageUtil getSingleton() {
        return SINGLETON;
    }

    public boolean init(Activity activity, int sspId, int mediumId, int videoId) {
        return mediumId > 0 && videoId > 0;
    }
}
