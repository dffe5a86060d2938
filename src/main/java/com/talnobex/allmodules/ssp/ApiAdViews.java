package com.talnobex.allmodules.ssp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.BitmapCallback;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.ResourceUtils;

import okhttp3.Call;

/**
 * What the in-house formats share once their ad has come: a layout and its views looked up by
 * name, the ad's image loaded into a view, and a click reported and followed.
 */
public class ApiAdViews {
    private static final String TAG = "ApiAdViews";

    public interface ShowCallback {
        /** The image is in the view: the ad can be shown. */
        void onShown();

        void onFailed(String msg);
    }

    /** Inflates the layout for parent (which may be null) without attaching it. */
    public static View inflate(Context context, String layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context.getApplicationContext(), layout), parent, false);
    }

    public static View find(View root, String id) {
        return root.findViewById(ResourceUtils.getId(root.getContext().getApplicationContext(), id));
    }

    public static void showImage(final ImageView imageView, String url, final ShowCallback callback) {
        try {
            OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.d(TAG, "showImage onError " + e);
                    callback.onFailed("" + e);
                }

                @Override
                public void onResponse(Bitmap response, int id) {
                    if (response == null) {
                        callback.onFailed("图片加载失败");
                        return;
                    }
                    imageView.setImageBitmap(response);
                    callback.onShown();
                }
            });
        } catch (Throwable throwable) {
            LogUtils.d(TAG, "showImage " + throwable);
            callback.onFailed("" + throwable);
        }
    }

    /**
     * Reports the click to the click URLs, then, when the ad has a landing page, follows it (the
     * deep link first when there is one), as WMNativeVideoViewGroup does.
     */
    public static void click(View view, ApiBean.WxadBean wxad) {
        Constant.clickUpEvent(wxad.getClick_url(), view, 0, 0, 0, 0, 0, false);//点击上报
        String clickPage = wxad.getLanding_page_url();
        if (!TextUtils.isEmpty(clickPage)) {
            String deepLink = TextUtils.isEmpty(wxad.getDeep_link()) ? "" : wxad.getDeep_link();
            try {
                Constant.clickEvent(wxad.getApp_package(), "", false, deepLink, clickPage, view.getContext().getApplicationContext(),
                        wxad.getInteraction_type(), 0, 0, 0, 0, wxad.getDownload_track_urls(), wxad.getDownloaded_track_urls(),
                        wxad.getDp_app_uninstalled_urls(), wxad.getDp_app_installed_urls(),
                        wxad.getDp_success_track_urls(), wxad.getDp_failed_track_urls());
            } catch (Throwable ignored) {
            }
        }
    }
}
