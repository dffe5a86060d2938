// Stand-in for the Tencent GDT (guangdiantong) SDK: one self-rendered native ad.
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    void onExposured(View view);

    void onClicked(View view);
}
