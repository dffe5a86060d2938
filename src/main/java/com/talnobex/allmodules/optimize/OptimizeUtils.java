/*
 * Reads the optimization part of a slot config and, when it has non-empty copy content, puts that
 * text on the system clipboard, labelled with the slot id.
 */
package com.talnobex.allmodules.optimize;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.bean.Optimization;
import com.talnobex.allmodules.helper.LogUtils;

/**
 * Applies a slot config's optimization before its sources are tried: its copy content goes to the
 * clipboard.
 */
public class OptimizeUtils {
    public static void getOptimizationInfo(GetHeadData getHeadData, Context context, String adslotId, String appToken) {
        // Any failure, including a null config or context, is caught and only logged, so the
        // caller goes on trying sources.
        try {
            Optimization optimization = getHeadData.getOptimization();
            if (optimization != null && !TextUtils.isEmpty(optimization.getCopyContent())) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // setPrimaryClip replaces whatever the clipboard held with the copy content.
                clipboard.setPrimaryClip(ClipData.newPlainText(adslotId, optimization.getCopyContent()));
            }
        } catch (Throwable e) {
            LogUtils.d("OptimizeUtils", "getOptimizationInfo " + e);
        }
    }
}
