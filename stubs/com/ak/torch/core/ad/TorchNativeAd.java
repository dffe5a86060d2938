// Stand-in for the 360 SDK: one native ad whose content has a title and a description; its show is
// taken and dropped.
package com.ak.torch.core.ad;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class TorchNativeAd {
    public JSONObject getContent() {
        try {
            return new JSONObject().put("title", "ad").put("desc", "ad");
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void onAdShowed(View view) {
    }
}
