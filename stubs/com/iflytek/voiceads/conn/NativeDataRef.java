// Stand-in for the xunfei SDK: one native ad with a title and a description; exposures and clicks are
// taken and dropped.
package com.iflytek.voiceads.conn;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeDataRef {
    public String getTitle() {
        return "ad";
    }

    public String getDesc() {
        return "ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.singletonList("");
    }

    public boolean onExposure(View view) {
        return true;
    }

    public boolean onClick(View view) {
        return true;
    }
}
