package com.talnobex.allmodules.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Whether a view can be seen: isCover, not on screen at all; isViewCovered, hidden under a visible
 * sibling (of it or of a parent) drawn above it.
 */
public class CoveredUtils {
    public static boolean isCover(View view) {
        return !view.isShown() || !view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isViewCovered(View view) {
        Rect viewRect = new Rect();
        if (!view.getGlobalVisibleRect(viewRect)) {
            return true;
        }
        View current = view;
        ViewParent parent = current.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = group.indexOfChild(current) + 1; i < group.getChildCount(); i++) {
                View sibling = group.getChildAt(i);
                Rect siblingRect = new Rect();
                if (sibling.getVisibility() == View.VISIBLE && sibling.getGlobalVisibleRect(siblingRect)
                        && siblingRect.contains(viewRect)) {
                    return true;
                }
            }
            current = group;
            parent = current.getParent();
        }
        return false;
    }
}
