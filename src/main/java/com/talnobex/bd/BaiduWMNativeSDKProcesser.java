/*
 * Adapts Baidu native ads to the app's common native-ad interfaces. nativeAd registers the app ID,
 * then starts a BaiduNative request. Its network listener wraps each returned NativeResponse in a
 * NativeWmResponse and hands the list to the XAdNativePotListener. Load, show, click and error
 * events are reported to NativeUpLoad along the way. A wrapped response counts clicks only after
 * onExposured has put a touch listener on the ad's view, so exposure must come before any click is
 * reported.
 */
package com.talnobex.bd;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度 联盟
 *
 */
public class BaiduWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    /**
     * Log tag for the appId/posId trace in nativeAd.
     */
    private String TAG = "BaiduWMSDK";

    public BaiduWMNativeSDKProcesser(Context context) {
        super(context);
    }


    /**
     * Sets the app ID from appId, then requests native ads for placement posId. Loaded ads go to
     * listener, and tracking events go to nativeUpLoad.
     */
    @Override
    public void nativeAd(String appId, String posId, final XAdNativePotListener listener, final NativeUpLoad nativeUpLoad) {
        try {
            LogUtils.d(TAG, "appId--" + appId + "--posId--" + posId);
            // The app ID is set on the SDK before the BaiduNative request is built, so the request
            // is made under this app.
            AdView.setAppSid(context, appId);
            BaiduNative mBaiduNative;
            // Results arrive later through this listener: onNativeLoad on success or onNativeFail
            // on failure, never as a return value of nativeAd.
            mBaiduNative = new BaiduNative(context, posId, new BaiduNative.BaiduNativeNetworkListener() {
                public void onNativeLoad(List<NativeResponse> nativeResponses) {
                    // The load is reported once per batch, before any response is wrapped, so it
                    // counts even when the batch holds no ads.
                    nativeUpLoad.onAdLoad();
                    final List<NativeWmResponse> mNativeResponses = new ArrayList<>();
                    // Every NativeResponse gets its own wrapper that closes over it, so getters
                    // and tracking calls always act on the matching Baidu ad.
                    for (final NativeResponse ad : nativeResponses) {
                        NativeWmResponse mNativeWmResponse = new NativeWmResponse() {
                            // Each response has its own, so a click reaches the listener set on
                            // that ad.
                            private NativeADListener nativeADListener;

                            public String getTitle() {
                                return ad.getTitle();
                            }

                            public String getImgUrl() {
                                return ad.getImageUrl();
                            }

                            // No SDK view is offered; callers build their own view from the text
                            // and image getters and pass it to onExposured.
                            public View getView() {
                                return null;
                            }

                            public String getDesc() {
                                return ad.getDesc();
                            }

                            public String getIconUrl() {
                                return ad.getIconUrl();
                            }

                            public List<String> getImageList() {
                                // When getMultiPicUrls() is empty, the main image URL is added to
                                // it first, then getMultiPicUrls() is returned.
                                if (ad.getMultiPicUrls().size() == 0) {
                                    ad.getMultiPicUrls().add(ad.getImageUrl());
                                }
                                return ad.getMultiPicUrls();
                            }

                            // These responses carry no win or click tracking URLs; tracking runs
                            // through NativeUpLoad and the NativeResponse calls instead.
                            public List<String> getWinUrls() {
                                return null;
                            }

                            public List<String> getClickUrls() {
                                return null;
                            }

                            // Records the show twice, once to NativeUpLoad and once to Baidu via
                            // recordImpression, then arms click tracking on the same view.
                            public void onExposured(final View adContentView, View adLogoView) {
                                nativeUpLoad.showUpload();
                                ad.recordImpression(adContentView);
                                // A second onExposured call on the same view replaces this touch
                                // listener, so the view never reports a click twice for one tap.
                                adContentView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        // onTouch runs for every MotionEvent of a gesture (down,
                                        // move, up); the click is reported once per tap, on down.
                                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                            ad.handleClick(adContentView);
                                            nativeUpLoad.clickUpload();
                                            // The listener is null until setNativeAdEventListener is
                                            // called on this response.
                                            if (nativeADListener != null) {
                                                nativeADListener.onADClicked();
                                            }
                                        }
                                        // Returning false leaves the event unconsumed, so the
                                        // view's own click and touch handling still runs.
                                        return false;
                                    }
                                });
                            }

                            // Baidu native responses here are never treated as video, so the video
                            // hooks do nothing and isVideoAd returns false.
                            public void onExposuredVideo(View container, View logo, View parent) {

                            }

                            public void setNativeAdEventListener(NativeADListener nativeADListener) {
                                this.nativeADListener = nativeADListener;
                            }

                            public void setNativeAdViedeoListener(NativeADVideoListener nativeADVideoListener) {

                            }

                            public String getVideoUrl() {
                                return null;
                            }

                            public String getVideoEndImgurl() {
                                return null;
                            }

                            public String getVideoPreImgurl() {
                                return null;
                            }

                            public void startVideo() {

                            }

                            public void pauseVideo() {

                            }


                            public boolean isVideoAd() {
                                return false;
                            }

                            public void onVideoAdResume() {

                            }


                        };
                        mNativeResponses.add(mNativeWmResponse);
                    }
                    // With a null listener the ads are still built and onAdLoad still counted, but
                    // the list is dropped.
                    if (listener != null)
                        listener.onNativepresent(mNativeResponses);
                }

                // The error reason is not passed on.
                public void onNativeFail(final NativeErrorCode reason) {
                    // A failure is counted through NativeUpLoad before the caller is told there is
                    // no ad.
                    nativeUpLoad.errorUpload();
                    if (listener != null)
                        listener.onNoAD("暂无广告");
                }
            });

            // The request is built with download confirm policy 1 and sent; any result comes back
            // through the listener set up above.
            final RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(1)
                    .build();
            mBaiduNative.makeRequest(requestParameters);
        } catch (final Throwable throwable) {
            if (nativeUpLoad != null) {
                nativeUpLoad.errorUpload();
            }
        }

    }

}
