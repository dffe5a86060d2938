/*
 * Requests native feed ads from the Oneway SDK and wraps the first one as a NativeWmResponse for
 * the caller to render. nativeAd configures the SDK once per process and loads ads for a position.
 * Load, error, exposure and click events go to the NativeUpLoad, and the XAdNativePotListener
 * receives the wrapped response or a no-ad message. The wrapper reads iFeedAd and nativeADListener
 * from this processor, so every response the instance has produced shares those fields. The video,
 * win-URL and click-URL members return fixed values, so the wrapper always presents a non-video
 * ad.
 */
package com.talnobex.oneway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OnewayWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    private NativeADListener nativeADListener;
    private Context mActivity;
    private String TAG = "OnewayWMNative";
    /**
     * Static, so the SDK is configured once per process by whichever instance calls first, using
     * that call's appId. Later appIds are not applied.
     */
    private static boolean isInit;

    /**
     * Each load overwrites this field. A wrapper returned by an earlier load then reads the newer
     * ad.
     */
    private IFeedAd iFeedAd = null;


    public OnewayWMNativeSDKProcesser(Context applicationContext) {
        super(applicationContext);
        mActivity = applicationContext;
    }


    @Override
    public void nativeAd(String appId, String pos, XAdNativePotListener listener, NativeUpLoad nativeUpLoad) {
        try {
            if (!isInit) {
                //初始化SDK
                LogUtils.d(TAG, "absReward--" + isInit);
                // The flag is set before configure, so if configure throws, the flag stays true
                // and configure is not tried again.
                isInit = true;
                OnewaySdk.configure(mActivity, appId);
            }

            LogUtils.d(TAG, appId + "-----" + pos);
            new OWFeedAd(mActivity, pos).load(new OWFeedAdListener() {
                @Override
                public void onAdLoad(List<IFeedAd> list) {
                    // Load is reported to NativeUpLoad before the list is checked. An empty or
                    // null list therefore still counts as loaded, while the caller's listener
                    // hears nothing.
                    nativeUpLoad.onAdLoad();

                    List<NativeWmResponse> arrayList = new ArrayList<>();
                    LogUtils.d(TAG, "onAdLoad");
                    if (list != null && list.size() > 0) {
                        // Only the first ad is wrapped and the rest are dropped, so the list
                        // passed on holds at most one entry.
                        iFeedAd = list.get(0);
                        arrayList.add(new NativeWmResponse() {
                            @Override
                            public View getView() {
                                // There is no prebuilt view; the caller builds its own layout from
                                // the title, icon and image.
                                return null;
                            }

                            @Override
                            public String getTitle() {
                                return iFeedAd.getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return "";
                            }

                            @Override
                            public String getIconUrl() {
                                LogUtils.d(TAG, "getIconUrl");
                                return iFeedAd.getIconImage();
                            }

                            @Override
                            public List<String> getImageList() {
                                // Returns at most the first image. A null or empty image list
                                // throws inside the try, and the result is then an empty list.
                                List<String> mList = new ArrayList<>();
                                try {
                                    LogUtils.d(TAG, iFeedAd.getImages().get(0) + "");
                                    mList.add(iFeedAd.getImages().get(0));
                                } catch (Throwable e) {

                                }
                                return mList;
                            }

                            @Override
                            public String getImgUrl() {
                                // Guarded as getImageList is: an ad without images gives null.
                                List<String> images = iFeedAd.getImages();
                                return images == null || images.isEmpty() ? null : images.get(0);
                            }

                            @Override
                            public List<String> getWinUrls() {
                                return null;
                            }

                            @Override
                            public List<String> getClickUrls() {
                                return null;
                            }

                            @Override
                            public void startVideo() {
                            }

                            @Override
                            public void pauseVideo() {
                            }

                            @Override
                            public boolean isVideoAd() {
                                return false;
                            }

                            @Override
                            public String getVideoPreImgurl() {
                                return null;
                            }

                            @Override
                            public String getVideoUrl() {
                                return null;
                            }

                            @Override
                            public String getVideoEndImgurl() {
                                return null;
                            }

                            @Override
                            public void onExposured(View nativeADContainer, View videoParentView) {
                                LogUtils.d(TAG, "ex---");
                                // Exposure and click tracking are registered only when the caller
                                // reports exposure. The cast requires nativeADContainer to be a
                                // ViewGroup.
                                iFeedAd.handleAdEvent((ViewGroup) nativeADContainer, new OWFeedAdEventListener() {
                                    @Override
                                    public void onExposured(IFeedAd iFeedAd) {
                                        LogUtils.d(TAG, "onExposured---");
                                        nativeUpLoad.showUpload();
                                    }

                                    @Override
                                    public void onClicked(IFeedAd iFeedAd) {
                                        LogUtils.d(TAG, "onClicked");
                                        // Click tracking runs before the caller's listener. That
                                        // listener is optional and is only present if
                                        // setNativeAdEventListener was called.
                                        nativeUpLoad.clickUpload();
                                        if (nativeADListener != null) {
                                            nativeADListener.onADClicked();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onExposuredVideo(View videoParentView, View placeholder, View jumpView) {
                            }

                            @Override
                            public void onVideoAdResume() {

                            }

                            @Override
                            public void setNativeAdEventListener(NativeADListener nativeADEventListener) {
                                // Stored on the processor, not on the wrapper, so the most recent
                                // call sets the listener for every response.
                                nativeADListener = nativeADEventListener;
                            }

                            @Override
                            public void setNativeAdViedeoListener(NativeADVideoListener mVideoListener) {

                            }
                        });
                        // Reached only when the list held an ad.
                        if (listener != null) {
                            listener.onNativepresent(arrayList);
                        }
                    }

                }

                @Override
                public void onError(OnewaySdkError onewaySdkError, String message) {
                    LogUtils.d(TAG, message + "--" + onewaySdkError.toString());
                    // Load errors go to the tracker and also, when a listener is present, to the
                    // caller.
                    nativeUpLoad.errorUpload();
                    if (listener != null) {
                        listener.onNoAD("" + message);
                    }
                }
            });


        } catch (Throwable e) {
            // Exceptions thrown while starting the load reach only the tracker; the caller's
            // listener is not told.
            LogUtils.d(TAG, "" + e.toString());
            nativeUpLoad.errorUpload();
        }
    }

}
