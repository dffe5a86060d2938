package com.talnobex.utils;

import java.util.Map;

/**
 * Hands the screen of an in-house video ad to the shell's reward activity, which reads it under
 * the key its "map_key" extra names: a view cannot travel in an Intent.
 */
public class WMRewardGroupContext {
    public static Map rewardMap;
}
