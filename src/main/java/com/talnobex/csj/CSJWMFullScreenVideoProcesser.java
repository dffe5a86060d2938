/*
 * Wraps CSJ full-screen video ads for the common full-screen interface. absFullScreen builds a
 * CSJWMFullScreenVideoFactor and relays every one of its callbacks unchanged to the caller's
 * listener. fullScreenShow then plays the loaded ad through the same factory, so absFullScreen
 * must run first.
 */
package com.talnobex.csj;

import android.app.Activity;

import com.talnobex.allmodules.listener.AbsFullScreenVideoProcesser;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.csj.factory.CSJWMFullScreenVideoFactor;

public class CSJWMFullScreenVideoProcesser extends AbsFullScreenVideoProcesser {

    private Activity mActivity;
    private CSJWMFullScreenVideoFactor csjwmFullScreenVideoFactor;

    /**
     * Kept from absFullScreen so fullScreenShow can report a failure when no factory exists.
     */
    private XAdFullScreenVideoListener xAdFullScreenVideoListener;


    public CSJWMFullScreenVideoProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void absFullScreen(String appId, String posId, final XAdFullScreenVideoListener listener) {
        try {
            // The listener is stored before the factory is built, so it is already set if the
            // constructor throws.
            this.xAdFullScreenVideoListener = listener;
            csjwmFullScreenVideoFactor = new CSJWMFullScreenVideoFactor(mActivity, appId, posId);
            // The inner listener passes each event straight through with no filtering, so the
            // caller sees exactly the sequence the factory produces.
            csjwmFullScreenVideoFactor.absFullScreen(new XAdFullScreenVideoListener() {
                @Override
                public void onAdRequest() {
                    listener.onAdRequest();
                }

                @Override
                public void onAdLoad() {
                    listener.onAdLoad();
                }

                @Override
                public void onExposure() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    listener.onSkippedVideo();
                }

                @Override
                public void onNoAD(String s) {
                    listener.onNoAD(s);
                }
            });
        } catch (Throwable e) {
            // Any Throwable during setup becomes onNoAD; the factory field may then still hold a
            // factory from an earlier call.
            listener.onNoAD("暂无广告");
        }
    }



    /**
     * With no factory, meaning absFullScreen was never called, the stored listener gets onNoAD;
     * with no listener either, the call does nothing.
     */
    @Override
    public void fullScreenShow() {
        if (csjwmFullScreenVideoFactor != null) {
            csjwmFullScreenVideoFactor.fullScreenShow();
        } else {
            if (xAdFullScreenVideoListener != null) {
                xAdFullScreenVideoListener.onNoAD("暂无广告");
            }
        }
    }

    /**
     * Holds no resources of its own; this processor does not act on destroy.
     */
    @Override
    public void fullScreenDestroy() {

    }
}
