// Stand-in for the xunfei SDK: the answer to a native request.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;

public interface IFLYNativeListener {
    void onConfirm();

    void onCancel();

    void onAdFailed(AdError error);

    void onAdLoaded(NativeDataRef dataRef);
}
