package com.talnobex.csj;

import android.content.Context;

import com.talnobex.allmodules.listener.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.csj.factory.CSJWMNativeSDKFactory;

import java.util.List;

/**
 * Delegates native ad loading to the CSJ factory. The ad list and a load failure reach the caller's
 * listener.
 */
public class CSJWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    private Context context;
    private CSJWMNativeSDKFactory csjwmNativeSDKFactory;

    public CSJWMNativeSDKProcesser(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void nativeAd(String appId, String posId, final XAdNativePotListener listener, final NativeUpLoad nativeUpLoad) {
        try {
            csjwmNativeSDKFactory = new CSJWMNativeSDKFactory(context, appId, posId);
            // Only onNativepresent and onNoAD are forwarded; request and click callbacks stop here.
            // Failure tracking goes through the nativeUpLoad passed to the factory.
            csjwmNativeSDKFactory.nativeAd(new XAdNativePotListener() {
                @Override
                public void onAdRequest() {

                }

                @Override
                public void onNativepresent(List<NativeWmResponse> nativeWmResponse) {
                    listener.onNativepresent(nativeWmResponse);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onNoAD(String s) {
                    listener.onNoAD(s);
                }
            }, nativeUpLoad);
        } catch (Throwable e) {
            // nativeUpLoad is dereferenced without a null check.
            nativeUpLoad.errorUpload();
        }
    }


}
