/*
 * Requests one native ad from the Torch SDK and wraps each returned TorchNativeAd as a
 * NativeWmResponse. The wrapper's getters read fields from the ad's content JSON. nativeAd starts
 * the SDK with pid and asks for ad space tid. The loader callback then reports through
 * nativeUpLoad (load, show, click and error uploads) and through the XAdNativePotListener
 * (onNativepresent or onNoAD). When a wrapper is exposed, it registers the impression with the SDK
 * and attaches a touch listener that reports clicks. The event listener set on a wrapper is stored
 * in one field of the processor, so clicks from every wrapper go to whichever listener was set
 * last.
 */
package com.talnobex.torch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.loader.nati.TorchNativeAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeADListener;
import com.talnobex.common.NativeADVideoListener;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TorchWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    private String TAG = "TorchWMNative";
    private Context mActivity;
    private TorchNativeAdLoader mNativeAdLoader;
    /**
     * Shared by all wrappers this processor creates. It is written by setNativeAdEventListener and
     * read by their touch listeners.
     */
    private NativeADListener nativeADListener;

    public TorchWMNativeSDKProcesser(Context mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void nativeAd(String pid, final String tid, final XAdNativePotListener listener, final NativeUpLoad nativeUpLoad) {
        try{
            LogUtils.d(TAG, "nativeAd--"+pid+"--"+tid);


            // The SDK is started on each nativeAd call, using the context held by the base class
            // rather than mActivity.
            TorchAd.initSdk(this.context, pid, false, false);

            TorchAdSpace tAdspace = new TorchAdSpace(tid);
            // Only one ad is requested, but the success callback wraps every element of the list
            // it receives.
            tAdspace.setAdNum(1);
            mNativeAdLoader = TorchAd.getNativeAdLoader(this.context,new TorchAdLoaderListener<List<TorchNativeAd>>() {

                @Override
                public void onAdLoadSuccess(List<TorchNativeAd> tAdNativeList) {
                    // The load is uploaded before the wrappers are built. An empty list still
                    // counts as a load and passes an empty list to onNativepresent.
                    nativeUpLoad.onAdLoad();
                    final List<NativeWmResponse> mNativeList=new ArrayList<>();
                    for(final TorchNativeAd mTorchNativeObject: tAdNativeList){

                        NativeWmResponse mNativeWmResponse=new NativeWmResponse() {
                            @Override
                            public String getTitle() {
                                return mTorchNativeObject.getContent().optString("title");
                            }

                            @Override
                            public String getDesc() {
                                return mTorchNativeObject.getContent().optString("desc");
                            }

                            @Override
                            public String getIconUrl() {
                                return mTorchNativeObject.getContent().optString("icon");
                            }

                            @Override
                            public List<String> getImageList() {
                                List<String> imglist=new ArrayList<>();
                                try{

                                    String imags=mTorchNativeObject.getContent().optString("imgs");
                                    // The "imgs" field is itself a JSON string holding an object
                                    // with an "imgs" array. For example,
                                    // {"imgs":[{"url":"a"},{"url":"b"}]} yields ["a","b"]. If a
                                    // later element lacks "url", the URLs read before it are kept
                                    // and the fallback below is skipped.
                                    JSONArray jsonArray=new JSONObject(imags).getJSONArray("imgs");
                                    for(int i=0;i<jsonArray.length();i++){
                                        imglist.add(jsonArray.getJSONObject(i).getString("url"));
                                    }

                                }catch (Exception e){

                                }
                                // An empty array, or an "imgs" value that does not parse, falls
                                // back to the single "contentimg" URL.
                                if(imglist.size()==0){
                                    imglist.add(mTorchNativeObject.getContent().optString("contentimg"));
                                }
                                return imglist;
                            }

                            @Override
                            public String getImgUrl() {
                                return mTorchNativeObject.getContent().optString("contentimg");
                            }

                            @Override
                            public String getVideoUrl() {
                                // No video, tracking URLs, preview images or view are provided.
                                // isVideoAd returns false, so the video hooks below do nothing.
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
                            public String getVideoPreImgurl() {
                                return null;
                            }

                            @Override
                            public String getVideoEndImgurl() {
                                return null;
                            }

                            @Override
                            public View getView() {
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
                            public void onVideoAdResume() {

                            }

                            @Override
                            public void onExposured(View exposureView, View adView) {

                                    // Tells the SDK that exposureView was shown, then uploads the
                                    // impression.
                                    mTorchNativeObject.onAdShowed(exposureView);
                                    nativeUpLoad.showUpload();
                                    // This replaces any touch listener already on exposureView.
                                    // Calling onExposured again replaces this one in turn.
                                    exposureView.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // Runs for each touch event the view receives; the
                                            // click is reported once per tap, on down. Returning
                                            // false leaves the event to the view's own handling.
                                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                nativeUpLoad.clickUpload();
                                                // The click is uploaded even if no event listener
                                                // has been set yet.
                                                if(nativeADListener!=null)nativeADListener.onADClicked();
                                            }


                                            return false;
                                        }
                                    });
                            }

                            @Override
                            public void onExposuredVideo(View exposureView, View viedoView, View adView) {

                            }

                            @Override
                            public void setNativeAdEventListener(NativeADListener mNativeADListener) {
                                // This overwrites the shared field, so the last wrapper to receive
                                // a listener decides where clicks from all wrappers are reported.
                                nativeADListener=mNativeADListener;
                            }

                            @Override
                            public void setNativeAdViedeoListener(NativeADVideoListener mNativeAdViedeoListener) {

                            }
                        };
                        mNativeList.add(mNativeWmResponse);
                    }
                    // With no listener, the wrappers are built but go nowhere. The load upload
                    // above has still happened.
                    if(listener!=null){
                        listener.onNativepresent(mNativeList);
                    }
                }

                @Override
                public void onAdLoadFailed(int errCode, String reason) {
                    LogUtils.d(TAG, "onAdLoadFailed--"+errCode+"--"+reason);
                    // A failed load uploads an error and passes the SDK's reason text to the
                    // listener.
                    nativeUpLoad.errorUpload();
                    if(listener!=null){
                        listener.onNoAD(reason);
                    }

                }
            },tAdspace);

            // If no loader comes back, nothing is requested and no callback or upload follows.
            if (mNativeAdLoader != null) {
                mNativeAdLoader.loadAds();
            }
        }catch (Throwable throwable){
            // A throwable during setup only uploads an error. The listener is not told.
            nativeUpLoad.errorUpload();

        }

    }

}
