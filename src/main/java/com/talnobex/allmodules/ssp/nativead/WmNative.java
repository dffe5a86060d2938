/*
 * Requests one native ad from the ad service as soon as it is constructed, and hands it to the
 * listener wrapped as a NativeWmSelfResponse. The request is serialized with Gson and encrypted
 * with the app token. The reply is decrypted, unzipped and parsed, and its tracking lists are
 * copied into fields that the click handler reads later. Any failure along the way, from building
 * the request to an ad-level error code, ends in reflux, which calls the listener's next. After
 * that, the app drives exposure, clicks and video playback through the returned response object.
 */
package com.talnobex.allmodules.ssp.nativead;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.bean.RequestBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.WmSelfNativeListener;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.ByteCallback;
import com.talnobex.allmodules.okhttp.callback.StringCallback;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.GZIPUtils;
import com.talnobex.allmodules.util.RequestJson;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WmNative {
    private final static String TAG="WmNative";
    private List<String> downloadUrl;
    private List<String> downloadedUrl;
    private List<String> win_notice_url;
    private List<String> clickUrls;
    private List<String> dp_app_uninstalled_urls;
    private List<String> dp_app_installed_urls;
    private List<String> dp_success_track_urls;
    private List<String> dp_failed_track_urls;
    private int interactionType;
    private String clickPage;
    private Context context;
    private Gson gson;
    private Configure configure;
    private WmSelfNativeListener listener;
    private String deepLink = "";
    private WMNativeVideoViewGroup wmNativeVideoViewGroup;
    private String brand_name;
    private View viewMain;
    /**
     * Touch coordinates passed with click reports. They are public so callers can set them, and
     * -999 reaches the reports when they never do.
     */
    public float dX=-999.0f, dY=-999.0f, uX=-999.0f, uY=-999.0f;
    private boolean isSilentDownload;
    private String appToken; private  String appId;private String posId;
    private String requestId;private String configureMsg;
    /**
     * The request is sent from the constructor, so the listener must be ready before construction.
     * Results arrive later through the HTTP callback.
     */
    public WmNative(Context context, String appToken, String appId, String posId, String requestID, Configure configure, WmSelfNativeListener listener){
        this.context = context;
        this.listener=listener;
        this.appToken=appToken;
        this.appId=appId;
        this.posId=posId;
        this.requestId=requestID;
        this.configure=configure;
        this.gson=new Gson();
        getVmData(appToken,appId,posId,requestID);
    }
    private void getVmData(String appToken, String appId, String posId, String requestId){
        try {
            RequestBean requestBean=new RequestJson().getRequestJson(context, appToken, appId, posId,null, Constant.gameId);
            // The JSON body is encrypted with the app token as key, the same key later used to
            // decrypt the reply.
            final byte[] request = AesUtil.encryptByt(gson.toJson(requestBean), appToken);
            // Posts to the base API plus the getAdTwo path, the request id and ".api". Connect and
            // read timeouts are 2 seconds each, and a timeout lands in onError.
            OkHttpUtils.postString()
                    .addHeader("Content-type", "application/json")
                    .url(Constant.baseApi+Constant.getAdTwo+requestId+".api")
                    .content(request)
                    .build()  .connTimeOut(2000L)
                    .readTimeOut(2000L)
                    .execute(new ByteCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network failures and timeouts end in reflux, which calls the
                            // listener's next.
                            LogUtils.d(TAG, "v1.api solidContent onError   " + e.toString());
                            if (e != null) {
                                reflux(e.toString());
                            }
                        }

                        @Override
                        public void onResponse(byte[] response, int id) {
                            try {
                                if (response != null && response.length > 0) {
                                    // The reply is decrypted with the app token, then gunzipped
                                    // before Gson reads it.
                                    byte[] original = AesUtil.decryptToByte(response, appToken);
                                    ApiBean apiBean=gson.fromJson(new InputStreamReader(new ByteArrayInputStream(GZIPUtils.unZip(original))), ApiBean.class);
                                    LogUtils.d(TAG, "v2.api    solidContent onResponseA ----"+new Gson().toJson(apiBean));

                                    ApiBean.RespObj respObj=apiBean.getRespObj();
                                    ApiBean.WxadBean bean=  respObj.getWxad();
                                    // An ad counts only when the error code is 0 and a wxad object
                                    // is present. loadUrl fills the click and tracking fields
                                    // before nativeWm hands the ad to the app.
                                    if (respObj.getError_code()==0&&bean!=null){
                                        loadUrl(bean);
                                        nativeWm(apiBean);
                                    }else {
                                        // Any other code is passed on as text, though reflux does
                                        // not use its message.
                                        reflux(""+respObj.getError_code());
                                    }
                                } else {
                                    reflux("");
                                }
                            } catch (Throwable throwable) {
                                reflux("");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            reflux("");
        }

    }
    private void loadUrl(ApiBean.WxadBean bean) {
        try {
            clickUrls = new ArrayList<>();
            downloadUrl = bean.getDownload_track_urls();
            downloadedUrl = bean.getDownloaded_track_urls();
            win_notice_url = bean.getWin_notice_url();
            interactionType = bean.getInteraction_type();
            clickPage = bean.getLanding_page_url();
            deepLink = bean.getDeep_link();
            clickUrls = bean.getClick_url();

            dp_app_uninstalled_urls = bean.getDp_app_uninstalled_urls();
            dp_app_installed_urls = bean.getDp_app_installed_urls();
            dp_success_track_urls = bean.getDp_success_track_urls();
            dp_failed_track_urls = bean.getDp_failed_track_urls();
            List<String> installed_track_urls = bean.getInstalled_track_urls();
            brand_name = bean.getApp_package();//广告应用的包名，app安装后上报
            LogUtils.d(TAG, "v2.api  loadUrl--" +win_notice_url + "--" + clickUrls);

            // Stored only when the ad names an app package and has install trackers. Two URLs, for
            // example, write installed_track_urls_size=2, installed_track_urls0,
            // installed_track_urls1 and brand_name.
            if (brand_name != null && installed_track_urls != null && installed_track_urls.size()>0) {
                SharedPreferences sp = context.getSharedPreferences("wm_brand_name", Context.MODE_PRIVATE);//存入APP包名
                SharedPreferences.Editor ed = sp.edit();
                ed.putInt("installed_track_urls_size", installed_track_urls.size());
                for (int i = 0; i < installed_track_urls.size(); i++) {
                    ed.putString("installed_track_urls" + i,installed_track_urls.get(i));
                }
                ed.putString("brand_name", brand_name);
                // commit writes synchronously before returning.
                ed.commit();
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Wraps the ad in a single response object whose getters read the bean at call time, and
     * passes a one-element list to onNativeLoad.
     */
    private void nativeWm(ApiBean apiBean) {
        try {
            final ApiBean.WxadBean wxad=apiBean.getRespObj().getWxad();
            LogUtils.d(TAG, "nativeWm-- "+gson.toJson(wxad));
            final NativeWmSelfResponse response=new NativeWmSelfResponse() {
                @Override
                public String getAdTitle() {
                    return wxad.getAd_title();
                }
                @Override
                public String getBrandName() {
                    return wxad.getBrand_name();
                }
                @Override
                public String description() {
                    return wxad.getDescription();
                }
                @Override
                public String getImageSrc() {
                    // A null image source becomes a single space, not null.
                    return wxad.getImage_src()==null?" ":wxad.getImage_src();
                }
                @Override
                public int getMaterialHeight() {
                    return wxad.getMaterial_height();
                }
                @Override
                public int getMaterialWidth() {
                    return wxad.getMaterial_width();
                }
                @Override
                public String getIconSrc() {
                    return wxad.getIcon_src();
                }
                @Override
                public int getCreativeType() {
                    return wxad.getCreative_type();
                }
                @Override
                public int getInteractionType() {
                    return wxad.getInteraction_type();
                }
                @Override
                public int getAppSize() {
                    return wxad.getApp_size();
                }
                @Override
                public List<String> getWinNoticeImgList() {
                    return wxad.getWin_notice_url();
                }
                @Override
                public List<String> getClickImgList() {
                    return wxad.getClick_url();
                }
                @Override
                public String getLanding_page_url() {
                    return wxad.getLanding_page_url();
                }
                @Override
                public void onExposured(View view) {
                    winNoticUrl(view);
                }
                @Override
                public void onExposuredVideo(View viewMain,View flMain) {
                    winNoticUrl(viewMain);
                    if (flMain!=null){
                        ((ViewGroup)flMain).removeAllViews();
                        wmNativeVideoViewGroup=new WMNativeVideoViewGroup(context,wxad,listener);
                        ((ViewGroup)flMain).addView(wmNativeVideoViewGroup);
                    }
                }
                @Override
                public boolean isVideoAd() {
                    // True only when the video has type 1 and a non-empty URL.
                    return !TextUtils.isEmpty(getVideoUrlPath(wxad));
                }
                @Override
                public void startVideo() {
                    // Does nothing until onExposuredVideo has created the player.
                    if (wmNativeVideoViewGroup!=null){
                        wmNativeVideoViewGroup.startVideo();
                    }
                }
                @Override
                public void pauseVideo() {
                    if (wmNativeVideoViewGroup!=null){
                        wmNativeVideoViewGroup.pauseVideo();
                    }
                }
            };
            List<NativeWmSelfResponse> list=new ArrayList<>();
            list.add(response);
            listener.onNativeLoad(list);
        } catch (Exception e) {
            // If building or delivering fails, the error is only printed and reflux is not called.
            e.printStackTrace();
        }
    }
    /**
     * Returns an empty string unless the video exists and its type is 1.
     */
    private String getVideoUrlPath(ApiBean.WxadBean wxad) {
        ApiBean.Video video=wxad.getVideo();
        String videoPath="";
        if (video!=null&&video.getV_type()==1){
            videoPath=video.getV_url();
        }
        return videoPath;
    }

    /**
     * Sends every win notice on each call, and nothing records an earlier exposure, so a second
     * call reports again.
     */
    private void winNoticUrl(View viewMain) {
        this.viewMain=viewMain;
        if (viewMain != null) {
            // A click on the exposed view is reported and followed, then told to the listener.
            viewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coordinates are cast to int at click time, so values set after exposure
                    // still apply.
                    Constant.clickUpEvent(clickUrls, view, (int) dX, (int) dY, (int) uX, (int) uY, 0, false);
                    Constant.clickEvent(brand_name, "", isSilentDownload, deepLink, clickPage, context, interactionType, (int) dX, (int) dY, (int) uX, (int) uY,
                            downloadUrl, downloadedUrl, dp_app_uninstalled_urls, dp_app_installed_urls, dp_success_track_urls, dp_failed_track_urls);
                    listener.onClick();
                }
            });
        }
        if (win_notice_url != null && !win_notice_url.isEmpty()) {
            for (int i = 0; i < win_notice_url.size(); i++) {
                // One fire-and-forget GET per notice URL; responses and errors are ignored.
                OkHttpUtils.get()
                        .url(win_notice_url.get(i))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                            }
                        });
            }
        }

    }


    /**
     * The message is accepted but not used. With a null listener, a failure passes silently.
     */
    private void reflux(String msg){
        Log.d(TAG, "reflux: ");
        if (listener!=null){
            listener.next();
        }
    }
}
