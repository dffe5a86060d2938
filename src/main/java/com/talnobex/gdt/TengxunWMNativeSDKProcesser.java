/*
 * Loads 广点通 self-rendered native ads and turns each returned ad record into a NativeWmResponse
 * that the caller lays out itself. Each response forwards the text and image getters to its record
 * and returns null or false for views, tracking urls and video data. onExposured reports the
 * impression and arms click handling on the caller's view. Load, show, click and error are each
 * reported to nativeUpLoad as well as to the listener, and one ad is requested per nativeAd call.
 */
package com.talnobex.gdt;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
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
 * 腾讯 广点通 native (self-rendered) ads: responses go to the listener, load, show, click and error
 * reports to NativeUpLoad. ChooseSdkUtils builds it with {@code <>}; T is not used.
 */
public class TengxunWMNativeSDKProcesser<T> extends AbstractWMNativeSDKProcessor {
    // Shared by all responses of this processor; the last one set receives the clicks
    private NativeADListener nativeADListener;
    private String TAG = "TengxunWMNative";

    public TengxunWMNativeSDKProcesser(Context context) {
        super(context);
    }

    @Override
    public void nativeAd(String appId, String posId, final XAdNativePotListener listener, final NativeUpLoad nativeUpLoad) {
        try {
            LogUtils.d(TAG, "appId--" + appId + "--posId--" + posId);
            NativeAD nativeAD = new NativeAD(context, appId, posId, new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    // The load is counted before any responses are built, so it is reported even
                    // when the list holds no ads.
                    nativeUpLoad.onAdLoad();
                    final List<NativeWmResponse> mNativeResponses = new ArrayList<>();
                    for (final NativeADDataRef ad : list) {
                        // Each anonymous response captures its own ad record, so calls on one
                        // response never touch another response's ad.
                        mNativeResponses.add(new NativeWmResponse() {
                            public String getTitle() {
                                return ad.getTitle();
                            }

                            public String getDesc() {
                                return ad.getDesc();
                            }

                            public String getIconUrl() {
                                return ad.getIconUrl();
                            }

                            public String getImgUrl() {
                                return ad.getImgUrl();
                            }

                            public List<String> getImageList() {
                                return ad.getImgList();
                            }

                            // No prebuilt view, win or click url lists, or video urls are
                            // provided. The caller must build the layout from the getters above.
                            public View getView() {
                                return null;
                            }

                            public List<String> getWinUrls() {
                                return null;
                            }

                            public List<String> getClickUrls() {
                                return null;
                            }

                            public String getVideoUrl() {
                                return null;
                            }

                            public String getVideoPreImgurl() {
                                return null;
                            }

                            public String getVideoEndImgurl() {
                                return null;
                            }

                            // Uploads the show, tells the SDK which view was exposed, and only
                            // then sets the click listener. Clicks on adContentView are therefore
                            // not handled until this has been called. adLogoView is not used.
                            public void onExposured(final View adContentView, View adLogoView) {
                                nativeUpLoad.showUpload();
                                ad.onExposured(adContentView);
                                // This replaces any click listener already set on adContentView.
                                adContentView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The SDK is told of the click first, then the click is
                                        // uploaded, then the caller's event listener runs if one
                                        // has been set.
                                        ad.onClicked(view);
                                        nativeUpLoad.clickUpload();
                                        if (nativeADListener != null) {
                                            nativeADListener.onADClicked();
                                        }
                                    }
                                });
                            }

                            public void onExposuredVideo(View container, View logo, View parent) {

                            }

                            // Writes the processor-wide field, so setting it on one response
                            // redirects clicks from every response of this processor.
                            public void setNativeAdEventListener(NativeADListener nativeADListener) {
                                TengxunWMNativeSDKProcesser.this.nativeADListener = nativeADListener;
                            }

                            public void setNativeAdViedeoListener(NativeADVideoListener nativeADVideoListener) {

                            }

                            public void startVideo() {

                            }

                            public void pauseVideo() {

                            }

                            // Always false; the video hooks in this response do nothing.
                            public boolean isVideoAd() {
                                return false;
                            }

                            public void onVideoAdResume() {

                            }
                        });
                    }
                    // With a null listener the responses are still built and the load counted, but
                    // nobody receives them.
                    if (listener != null)
                        listener.onNativepresent(mNativeResponses);
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.d(TAG, "onNoAD" + adError.getErrorMsg());
                    // The error upload happens even when no listener was given.
                    nativeUpLoad.errorUpload();
                    if (listener != null)
                        listener.onNoAD(adError.getErrorMsg());
                }
            });
            nativeAD.loadAD(1);
        } catch (final Throwable throwable) {
            // A construction or load failure is only uploaded; the listener is not told.
            if (nativeUpLoad != null) {
                nativeUpLoad.errorUpload();
            }
        }
    }
}
