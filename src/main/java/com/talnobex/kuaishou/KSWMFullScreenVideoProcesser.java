/*
 * Adapts KSWMFullScreenVideoFactor to the AbsFullScreenVideoProcesser contract. absFullScreen
 * creates a fresh factory for the given ids and starts its load. It registers a listener that
 * passes every event to the caller's listener unchanged. fullScreenShow then asks the most recent
 * factory to play. If fullScreenShow is called before any absFullScreen, it reports onNoAD through
 * the saved listener, if one exists.
 */
package com.talnobex.kuaishou;

import android.app.Activity;

import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.kuaishou.factory.KSWMFullScreenVideoFactor;

public class KSWMFullScreenVideoProcesser extends AbsFullScreenVideoProcesser {

    private KSWMFullScreenVideoFactor kswmFullScreenVideoFactor;
    private Activity mActivity;
    private XAdFullScreenVideoListener xAdFullScreenVideoListener;

    public KSWMFullScreenVideoProcesser(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void absFullScreen(String appId, String posId, final XAdFullScreenVideoListener wmFullScreenVideoListener) {
        try {
            this.xAdFullScreenVideoListener = wmFullScreenVideoListener;
            // Each call replaces the previous factory, so fullScreenShow always targets the latest
            // request.
            kswmFullScreenVideoFactor = new KSWMFullScreenVideoFactor(mActivity,appId,posId);
            // Every callback, including onAdRequest and onSkippedVideo, goes to the caller's
            // listener without filtering or state changes.
            kswmFullScreenVideoFactor.absFullScreen(new XAdFullScreenVideoListener() {
                @Override
                public void onAdRequest() {
                    wmFullScreenVideoListener.onAdRequest();
                }

                @Override
                public void onAdLoad() {
                    wmFullScreenVideoListener.onAdLoad();
                }

                @Override
                public void onExposure() {
                    wmFullScreenVideoListener.onExposure();
                }

                @Override
                public void onClick() {
                    wmFullScreenVideoListener.onClick();
                }

                @Override
                public void onAdClose() {
                    wmFullScreenVideoListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    wmFullScreenVideoListener.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    wmFullScreenVideoListener.onSkippedVideo();
                }

                @Override
                public void onNoAD(String s) {
                    wmFullScreenVideoListener.onNoAD(s);
                }
            });
        }catch (Throwable e){
            // Reached when creating the factory or starting its load throws. The listener was
            // already saved above, so a later fullScreenShow can still report through it.
            wmFullScreenVideoListener.onNoAD("暂无广告");
        }
    }

    @Override
    public void fullScreenDestroy() {

    }

    @Override
    public void fullScreenShow() {
        // The factory field is set as soon as construction succeeds, even if its load later fails.
        // From then on, show requests go to the factory, not to the no-ad branch.
        if (kswmFullScreenVideoFactor!=null){
            kswmFullScreenVideoFactor.fullScreenShow();
        }else {
            if (xAdFullScreenVideoListener!=null){
                xAdFullScreenVideoListener.onNoAD("暂无广告");
            }
        }
    }
}
