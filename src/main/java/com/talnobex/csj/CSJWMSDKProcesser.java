/*
 * Serves splash and banner requests through CSJ factories and relays their callbacks to the
 * caller's listeners. splash uses CSJWMSDKFactory. banner picks the express factory when adpattern
 * is 4, and otherwise the plain banner path of CSJWMSDKFactory. A Throwable during either setup
 * becomes onNoAd with a fixed message.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMSDKProcessor;
import com.talnobex.common.CSJNAtiveExpressListener;
import com.talnobex.common.CSJWMBannerListener;
import com.talnobex.common.CSJWMSDKListener;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;
import com.talnobex.csj.factory.CSJWMExpressSDKFactory;
import com.talnobex.csj.factory.CSJWMSDKFactory;

public class CSJWMSDKProcesser extends AbstractWMSDKProcessor {
    /**
     * Shared by splash and the plain banner path, so each call replaces the factory from the
     * previous one.
     */
    private CSJWMSDKFactory csjwmsdkFactory;
    /**
     * Only set by banner with adpattern 4.
     */
    private CSJWMExpressSDKFactory csjwmExpressSDKFactory;
    private Activity mActivity;
    private String TAG="CSJWMSDK";

    public CSJWMSDKProcesser(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }


    @Override
    public void splash(Activity activity, ViewGroup viewGroup, String appId, String adPosId, int fetchDelay, final XAdSplashListener adListener) {
        try {
            // The splash uses the activity passed in; fetchDelay is not handed to the factory.
            csjwmsdkFactory = new CSJWMSDKFactory(activity, viewGroup, appId, adPosId);
            csjwmsdkFactory.splash(new CSJWMSDKListener() {
                public void onAdRequest() {
                    adListener.onAdRequest();
                }
                @Override
                public void onExposure() {
                    adListener.onExposure();
                }
                @Override
                public void onAdDismissed() {
                    adListener.onAdDismissed();
                }

                @Override
                public void onClick() {
                    adListener.onClick();
                }

                @Override
                public void onNoAd(String s) {
                    adListener.onNoAd(s);
                }
            });
        } catch (Throwable e) {
            // Covers failures while building or starting the splash; later failures arrive through
            // onNoAd above.
            adListener.onNoAd("暂无广告");
        }
    }

    @Override
    public void banner(ViewGroup viewGroup, String appId,String adPosId, int adpattern, int updateTime, int adAnim, final XAdBannerListener listener) {
        try {
            // adpattern 4 selects a native express ad shown as a banner; any other value uses the
            // plain CSJ banner.
            if(adpattern==4){
                LogUtils.d(TAG,"nativeExpressAd");
                // The express factory is asked for an ad count of 0; updateTime and adAnim are not
                // passed to either factory.
                csjwmExpressSDKFactory=new CSJWMExpressSDKFactory(activity,viewGroup,appId,adPosId,0);
                csjwmExpressSDKFactory.nativeExpressAd(new CSJNAtiveExpressListener() {
                    public void onAdRequest() {
                        listener.onAdRequest();
                    }

                    @Override
                    public void onNoAd(String s) {
                        listener.onNoAd(s);
                    }

                    @Override
                    public void onExposure() {
                        listener.onExposure();
                    }

                    @Override
                    public void onClick() {
                        listener.onClick();
                    }

                    public void onAdClose() {
                        listener.onAdClose();
                    }

                    // The banner listener has no video callback, so this event is not forwarded.
                    public void onADIsVideo(boolean isVideo) {

                    }

                    @Override
                    public void onAdReady() {
                        listener.onAdReady();
                    }
                });

            }else{
                LogUtils.d(TAG,"banner");
                csjwmsdkFactory = new CSJWMSDKFactory(activity, viewGroup, appId, adPosId);
                csjwmsdkFactory.banner(new CSJWMBannerListener() {
                    public void onAdRequest() {
                        listener.onAdRequest();
                    }

                    @Override
                    public void onAdReady() {
                        listener.onAdReady();
                    }

                    @Override
                    public void onExposure() {
                        listener.onExposure();
                    }

                    @Override
                    public void onNoAd(String s) {
                        listener.onNoAd(s);
                    }

                    @Override
                    public void onClick() {
                        listener.onClick();
                    }

                    public void onAdClose() {
                        listener.onAdClose();
                    }
                });
            }


        } catch (Throwable e) {
            // One catch covers both banner paths, so either setup failure reaches the caller as
            // onNoAd.
            listener.onNoAd("暂无广告");
        }
    }

    /**
     * No destroy step runs for either banner path or for the splash.
     */
    @Override
    public void bannerDestroy() {

    }

    @Override
    public void splashDestroy() {

    }


}
