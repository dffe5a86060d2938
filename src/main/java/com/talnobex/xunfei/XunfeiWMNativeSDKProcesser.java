/*
 * Fetches one native ad from the iFlytek voiceads SDK for an ad space and hands it to the caller
 * as a NativeWmResponse. nativeAd loads the SDK module, creates an IFLYNativeAd with a listener,
 * sets the app version parameter and starts the load. On success the loaded data is wrapped in a
 * single-element list passed to onNativepresent. On failure, or if setup throws, the caller gets
 * onNoAD. Load, error, exposure and click are also each reported to NativeUpLoad.
 */
package com.talnobex.xunfei;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.dex.DexLoader;
import com.iflytek.voiceads.listener.IFLYNativeListener;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;

import java.util.ArrayList;
import java.util.List;

public class XunfeiWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    private IFLYNativeAd nativeAd;
    /**
     * Holds the most recently loaded ad; the wrapper getters read this field, not the callback
     * argument, so a later load changes what an earlier wrapper returns.
     */
    private NativeDataRef adItem;
    /**
     * Set through any wrapper's setNativeAdEventListener and shared by all of them; click notices
     * go to whichever listener was set last, and are skipped while it is null.
     */
    private NativeADListener nativeADListener;
    private String TAG="XunfeiWMNative";

    public XunfeiWMNativeSDKProcesser(Context context) {
        super(context);
    }

    @Override
    public void nativeAd(final String reqId, String adSpaceId, final XAdNativePotListener xAdNativePotListener, final NativeUpLoad nativeUpLoad) {
        try {
            // The iFlytek ad module is initialized on every request, before the ad object is
            // built.
            DexLoader.initIFLYADModule(context);
            nativeAd = new IFLYNativeAd(context, adSpaceId, new IFLYNativeListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onAdFailed(AdError adError) {
                    LogUtils.d(TAG,""+adError.toString());
                    // The failure is reported to the upload tracker first, then to the caller when
                    // a listener was given.
                    nativeUpLoad.errorUpload();
                    if (xAdNativePotListener != null){
                        xAdNativePotListener.onNoAD("暂无广告");
                    }
                }

                @Override
                public void onAdLoaded(NativeDataRef nativeDataRef) {
                    nativeUpLoad.onAdLoad();
                    // Each successful load produces a list with exactly one entry.
                    List<NativeWmResponse> adNatives = new ArrayList<NativeWmResponse>();
                    adItem=nativeDataRef;
                    adNatives.add(new NativeWmResponse() {
                        @Override
                        public String getTitle() {
                            return adItem.getTitle();
                        }

                        @Override
                        public String getImgUrl() {
                            return adItem.getImgUrl();
                        }

                        @Override
                        public View getView() {
                            // No ready-made view is offered, so the caller must render the ad from
                            // the text and image getters.
                            return null;
                        }

                        @Override
                        public String getDesc() {
                            return adItem.getDesc();
                        }

                        @Override
                        public String getIconUrl() {
                            return adItem.getIconUrl();
                        }

                        @Override
                        public List<String> getImageList() {
                            return adItem.getImgList();
                        }

                        @Override
                        public void onExposured(View view, View adView) {
                            // The SDK is told of the exposure with the shown view, the tracker
                            // records it, and only then is the view made clickable through a touch
                            // listener.
                            adItem.onExposure(view);
                            nativeUpLoad.showUpload();
                            // setOnTouchListener replaces any touch listener the view had, and
                            // calling onExposured again installs a fresh one.
                            view.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // This runs on every MotionEvent the view receives, down, move
                                    // and up alike; the click is reported once per tap, on down.
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        adItem.onClick(view);
                                        nativeUpLoad.clickUpload();
                                        if (nativeADListener != null){
                                            nativeADListener.onADClicked();
                                        }
                                    }
                                    // Returning false leaves the event unconsumed, so the view's
                                    // own handling of it still runs.
                                    return false;
                                }
                            });
                        }

                        // Does nothing, in line with isVideoAd returning false; the video getters
                        // below return null, and startVideo and pauseVideo do nothing.
                        @Override
                        public void onExposuredVideo(View view, View videoView, View adView) {
                        }

                        @Override
                        public void onVideoAdResume() {

                        }

                        @Override
                        public void setNativeAdEventListener(NativeADListener eventListener) {
                            // Stores the listener in the processor's field rather than on this
                            // response.
                            nativeADListener = eventListener;
                        }

                        @Override
                        public void setNativeAdViedeoListener(NativeADVideoListener nativeADVideoListener) {

                        }

                        @Override
                        public boolean isVideoAd() {
                            return false;
                        }

                        @Override
                        public String getVideoUrl() {
                            return null;
                        }

                        @Override
                        public String getVideoPreImgurl() {
                            return null;
                        }

                        @Override
                        public void startVideo() {
                        }

                        @Override
                        public void pauseVideo() {
                        }

                        @Override
                        public String getVideoEndImgurl() {
                            return null;
                        }

                        @Override
                        public List<String> getWinUrls() {
                            // No win or click tracking URLs are exposed; exposure and clicks are
                            // reported through the SDK calls in onExposured instead.
                            return null;
                        }

                        @Override
                        public List<String> getClickUrls() {
                            return null;
                        }

                    });
                    if (xAdNativePotListener != null){
                        // The list is delivered only when a listener was given; the load has
                        // already been reported to the tracker either way.
                        xAdNativePotListener.onNativepresent(adNatives);
                    }
                }
            });
            //应用版本号
            nativeAd.setParameter("app_ver", "1.0");
            //发起请求

            nativeAd.loadAd();

        }catch (Throwable e){
            // Only exceptions thrown while setting up or starting the load reach here. Load
            // failures arrive through onAdFailed, which tells the listener too.
            if(xAdNativePotListener != null)
                xAdNativePotListener.onNoAD("暂无广告");
        }

    }
}
