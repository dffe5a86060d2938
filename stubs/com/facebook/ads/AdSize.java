// Stand-in for the Meta Audience Network (Facebook) SDK: the banner size.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
