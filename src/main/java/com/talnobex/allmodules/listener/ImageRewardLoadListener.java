package com.talnobex.allmodules.listener;

/**
 * The end card after a video was closed.
 */
public interface ImageRewardLoadListener {
    void onAdCloseDismess();
}
