// Stand-in for the xunfei SDK: loading its module is a no-op here.
package com.iflytek.voiceads.dex;

import android.content.Context;

public class DexLoader {
    public static void initIFLYADModule(Context context) {
    }
}
