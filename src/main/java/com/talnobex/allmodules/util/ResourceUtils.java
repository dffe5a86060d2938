package com.talnobex.allmodules.util;

import android.content.Context;

/**
 * Looks up the plug-in's resources by name, in the package of the given context.
 */
public class ResourceUtils {
    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, name, "style");
    }

    private static int getIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
