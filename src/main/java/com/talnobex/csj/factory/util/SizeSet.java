package com.talnobex.csj.factory.util;

/**
 * Sizes, in dp, that the express requests accept: native (feed and banner) and popup. A height of 0
 * lets the SDK choose it.
 */
public class SizeSet {
    public static float nativeWidth = 350;
    public static float nativeHeight = 0;
    public static float popWidth = 300;
    public static float popHeight = 300;
}
