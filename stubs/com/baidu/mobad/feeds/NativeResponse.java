// Stand-in for the baidu SDK: one feed ad with a title, a description and no multi-picture list;
// impressions and clicks are taken and dropped.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final List<String> multiPicUrls = new ArrayList<>();

    NativeResponse() {
    }

    public String getTitle() {
        return "ad";
    }

    public String getDesc() {
        return "ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
