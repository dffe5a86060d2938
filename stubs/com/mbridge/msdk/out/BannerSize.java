// Stand-in for the Mintegral SDK: a banner size.
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int STANDARD_TYPE = 4;

    public BannerSize(int type, int width, int height) {
    }
}
