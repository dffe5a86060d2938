// Stand-in for the Meta Audience Network (Facebook) SDK: an ad, as the callbacks name it.
package com.facebook.ads;

public interface Ad {
}
