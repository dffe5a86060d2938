/*
 * Loads one chuanshanjia feed ad per call and wraps each result in a NativeWmResponse that the app
 * can read and bind. nativeAd initialises the SDK with the app id on every call, creates the
 * TTAdNative once and reuses it, then requests a single 640x320 ad. On success it reports onAdLoad
 * to nativeUpLoad, wraps every TTFeedAd and hands the list to the listener. On error it reports
 * errorUpload before onNoAD. Show and click reports arrive later, only after the app calls
 * onExposured on a response, which registers the view with the SDK.
 */
package com.talnobex.csj.factory;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.csj.factory.util.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads and hands them back as NativeWmResponse. Load, show, click and failure go to
 * nativeUpLoad; the ads and failures go to the listener.
 */
public class CSJWMNativeSDKFactory {
    /**
     * Used both for SDK init and for creating the TTAdNative, so it stays fixed for the factory's
     * life.
     */
    private Context context;
    private String mAppId;
    private String mSlotId;
    /**
     * Created on the first nativeAd call and reused by later ones, so it stays bound to the
     * context given at construction.
     */
    private TTAdNative mTTAdNative;
    // Shared by all responses of this factory; the last one set receives the clicks
    private NativeADListener nativeADListener;
    /**
     * Gates LogUtil; nothing in this class changes it.
     */
    private boolean show_log = true;

    /**
     * Only stores the values; SDK work is deferred until nativeAd runs.
     */
    public CSJWMNativeSDKFactory(Context context, String appId, String slotId) {
        this.context = context;
        this.mAppId = appId;
        this.mSlotId = slotId;
    }

    /**
     * nativeUpLoad must be non-null, since the SDK callbacks use it without a check; listener is
     * checked on success but not on error.
     */
    public void nativeAd(final XAdNativePotListener listener, final NativeUpLoad nativeUpLoad) {
        try {
            // Init runs before get() each time, so the manager used below is set up with mAppId.
            TTAdManagerHolder.init(context, mAppId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
            }
            // setAdCount(1) asks for one ad, so the list handed to the listener normally holds a
            // single response; the preferred image size is 640 by 320, a 2:1 ratio.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(mSlotId).setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320).setAdCount(1).build();
            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    // errorUpload is reported before the listener hears the message, so the report
                    // comes first even if the listener throws.
                    LogUtil("onError" + message);
                    nativeUpLoad.errorUpload();
                    listener.onNoAD(message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    LogUtil("onFeedAdLoad");
                    // An empty ads list still reports onAdLoad and passes an empty list to the
                    // listener.
                    nativeUpLoad.onAdLoad();
                    final List<NativeWmResponse> mNativeResponses = new ArrayList<>();
                    // Each anonymous response captures its own final TTFeedAd and reads from it on
                    // every call rather than storing values.
                    for (final TTFeedAd ad : ads) {
                        mNativeResponses.add(new NativeWmResponse() {
                            @Override
                            public String getTitle() {
                                return ad.getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return ad.getDescription();
                            }

                            @Override
                            public String getIconUrl() {
                                return ad.getIcon().getImageUrl();
                            }

                            @Override
                            public String getImgUrl() {
                                // Needs at least one image: on an empty image list get(0) throws
                                // IndexOutOfBoundsException.
                                return ad.getImageList().get(0).getImageUrl();
                            }

                            @Override
                            public List<String> getImageList() {
                                // Builds a new list on every call in the SDK's order, so three
                                // images give three URLs.
                                List<String> mList = new ArrayList<>();
                                for (TTImage image : ad.getImageList()) {
                                    mList.add(image.getImageUrl());
                                }
                                return mList;
                            }

                            @Override
                            public View getView() {
                                return null;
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
                            public String getVideoUrl() {
                                return null;
                            }

                            @Override
                            public String getVideoPreImgurl() {
                                return null;
                            }

                            @Override
                            public String getVideoEndImgurl() {
                                return null;
                            }

                            // Show and click come from the SDK once the view is registered.
                            @Override
                            public void onExposured(View adContentView, View adLogoView) {
                                // Clicks and shows are only reported after this registration;
                                // calling it again registers a new listener for the same ad.
                                ad.registerViewForInteraction(adContentView, new TTFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, TTFeedAd ttFeedAd) {
                                        LogUtil("onAdClicked");
                                        nativeUpLoad.clickUpload();
                                        // Checked because the app may never call
                                        // setNativeAdEventListener.
                                        if (nativeADListener != null) {
                                            nativeADListener.onADClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdShow(TTFeedAd ttFeedAd) {
                                        LogUtil("onAdShow");
                                        nativeUpLoad.showUpload();
                                    }
                                });
                            }

                            // This source serves no video: isVideoAd is false and the video
                            // methods do nothing.
                            @Override
                            public void onExposuredVideo(View exposureView, View videoView, View adView) {

                            }

                            @Override
                            public void setNativeAdEventListener(NativeADListener listener) {
                                nativeADListener = listener;
                            }

                            @Override
                            public void setNativeAdViedeoListener(NativeADVideoListener listener) {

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
                            public void onVideoAdResume() {

                            }
                        });
                    }
                    // Guarded so the load report above still happens when no listener was passed.
                    if (listener != null) {
                        listener.onNativepresent(mNativeResponses);
                    }
                }
            });
        } catch (Throwable e) {
            // A setup failure reports errorUpload only when nativeUpLoad is present; the listener
            // is not called in this path.
            LogUtil("Throwable" + e.toString());
            if (nativeUpLoad != null) {
                nativeUpLoad.errorUpload();
            }
        }
    }

    /**
     * Debug output under a fixed tag, shown only while show_log is true.
     */
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMNativeSDKFactory", msg);
        }
    }
}
