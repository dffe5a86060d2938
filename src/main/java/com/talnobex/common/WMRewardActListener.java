package com.talnobex.common;

import android.app.Activity;

/**
 * The shell's reward screen: the activity it runs in, and how to close it.
 */
public interface WMRewardActListener {
    Activity getRewardContex();

    void finishRewoard();
}
