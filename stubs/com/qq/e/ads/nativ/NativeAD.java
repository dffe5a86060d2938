// Stand-in for the Tencent GDT (guangdiantong) SDK: self-rendered native ads; a load fails on an empty
// id, else delivers one ad titled "ad" whose exposure and click reports go nowhere.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The count is ignored in this stub, which gives one ad; the GDT SDK gives up to count ads.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty id"));
                return;
            }
            List<NativeADDataRef> ads = new ArrayList<>();
            ads.add(new NativeADDataRef() {
                public String getTitle() {
                    return "ad";
                }

                public String getDesc() {
                    return "";
                }

                public String getIconUrl() {
                    return "";
                }

                public String getImgUrl() {
                    return "";
                }

                public List<String> getImgList() {
                    return Collections.emptyList();
                }

                // Exposure and click are not recorded in this stub, unlike the GDT SDK.
                public void onExposured(View view) {
                }

                public void onClicked(View view) {
                }
            });
            listener.onADLoaded(ads);
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);
    }
}
