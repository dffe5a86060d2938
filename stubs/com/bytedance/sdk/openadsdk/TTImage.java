// Stand-in for the chuanshanjia SDK: an image of a feed ad (no file behind it).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String getImageUrl() {
        return "";
    }
}
