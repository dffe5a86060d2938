// Stand-in for the Meta Audience Network (Facebook) SDK: what a native ad reports.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
