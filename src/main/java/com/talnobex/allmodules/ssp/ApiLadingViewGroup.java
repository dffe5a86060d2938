/*
 * Builds an ad's end card in the constructor and hands its two events to a subclass. It inflates
 * the card layout and fills the title and source text. It fetches the icon and main image over
 * HTTP and wires an action control and a close control. The action control reports the click URLs,
 * opens the landing page through Constant.clickEvent, then calls onAppClick. The close control
 * tells the load listener first and then calls onAppClose, so a subclass supplies only those two
 * hooks.
 */
package com.talnobex.allmodules.ssp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.ImageRewardLoadListener;
import com.talnobex.allmodules.okhttp.OkHttpUtils;
import com.talnobex.allmodules.okhttp.callback.BitmapCallback;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.ResourceUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The end card of the in-house reward and full-screen videos, shared by both: the ad's icon,
 * title, source, image, an action that opens the ad and a close control. Each format tells its
 * app of the click and the close.
 */
public abstract class ApiLadingViewGroup extends FrameLayout {
    private static final String TAG = "ApiLadingViewGroup";

    /**
     * The whole card is wired here, before any subclass field is assigned. That is fine because
     * the hooks only run on a later tap. clikUrl is opened with no deep link and no download or
     * deep-link tracking lists, type is passed as the interaction type and appid as the package.
     */
    protected ApiLadingViewGroup(final Context context, String title, String imageUrl, String iconUrl,
                                 final String sourceName, final String clikUrl, final int type, final String appid,
                                 final List<String> clickUrls, final ImageRewardLoadListener loadListener) {
        super(context);
        Context app = context.getApplicationContext();
        // Inflated against this card only for layout parameters, not attached; addView at the end
        // attaches it once every view is filled and wired.
        View layoutMain = LayoutInflater.from(app).inflate(ResourceUtils.getLayoutId(app, "wm_api_lading_layout"), this, false);
        ((TextView) layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_title"))).setText(title);
        ((TextView) layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_text"))).setText(sourceName);
        // Each image loads on its own: an empty URL leaves the view as the layout has it and a
        // failed fetch is only logged, so the card still works without images.
        loadImage(iconUrl, layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_icon")));
        loadImage(imageUrl, layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_image")));
        layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_action")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "click");
                // The click is reported before the open attempt, and any throwable from clickEvent
                // is swallowed, so the report goes out and onAppClick still runs when opening
                // fails.
                Constant.clickUpEvent(clickUrls, view, 0, 0, 0, 0, 0, false);//点击上报
                try {
                    Constant.clickEvent(appid, "", false, "", clikUrl, context.getApplicationContext(), type,
                            0, 0, 0, 0, null, null, null, null, null, null);
                } catch (Throwable ignored) {
                }
                onAppClick();
            }
        });
        layoutMain.findViewById(ResourceUtils.getId(app, "wm_lading_close")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "close");
                // The load listener hears of the close before the format's own hook does.
                loadListener.onAdCloseDismess();
                onAppClose();
            }
        });
        addView(layoutMain);
    }

    /**
     * Returns at once for a null or empty URL; a null bitmap in the response leaves the view
     * unchanged.
     */
    private void loadImage(String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "image onError " + e);
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                if (response != null) {
                    imageView.setImageBitmap(response);
                }
            }
        });
    }

    protected abstract void onAppClick();

    protected abstract void onAppClose();
}
