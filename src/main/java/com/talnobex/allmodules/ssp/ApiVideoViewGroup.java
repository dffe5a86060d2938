package com.talnobex.allmodules.ssp;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.ResourceUtils;

import java.util.List;

/**
 * The video screen of the in-house reward and full-screen ads, shared by both: it plays the ad's
 * video with a countdown, sends the win notices once shown and clicks through; each format says
 * what the end of the video, an error, a click and a second of playback mean to it.
 */
public abstract class ApiVideoViewGroup extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "ApiVideoViewGroup";

    /** Takes the ad's fields in the order of onVideoCompleted and onSkippedVideo. */
    public interface AdFields {
        void to(String title, String imageUrl, String iconUrl, String sourceName, String clikUrl,
                String apkUrl, String instTelUrl, int type, String appid, List<String> mClickImageUrlsList,
                List<String> mWinImageUrlsList, List<String> mStartImageUrlsList, List<String> m25ImageUrlsList,
                List<String> m50ImageUrlsList, List<String> m75ImageUrlsList,
                List<String> m100ImageUrlsList, List<String> mPauseImageUrlsList, List<String> mReplayImageUrlsList);
    }

    protected Context context;
    protected ApiBean.WxadBean bean;
    protected View layoutMain;
    private VideoView videoView;
    private TextView countView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;//视频时长(秒)
    private int elapsed;//已播放秒数
    private boolean shown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed++;
            countView.setText(String.valueOf(Math.max(duration - elapsed, 0)));
            onSecond(elapsed);
            handler.postDelayed(this, 1000);
        }
    };

    protected ApiVideoViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * An ad of the video formats is one with a video to play.
     */
    public static boolean hasVideo(ApiBean apiBean) {
        ApiBean.WxadBean wxad = apiBean.getRespObj().getWxad();
        return wxad.getVideo() != null && !TextUtils.isEmpty(wxad.getVideo().getV_url());
    }

    /**
     * 2 when the context is in portrait, 1 otherwise: WmApiProcesser opens its portrait screen
     * only when this and videoOrientation are both 2.
     */
    public static int orientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 1;
    }

    /**
     * 2 for a video taller than wide, 1 otherwise.
     */
    public static int videoOrientation(ApiBean.WxadBean bean) {
        return bean.getMaterial_height() > bean.getMaterial_width() ? 2 : 1;
    }

    protected int id(String name) {
        return ResourceUtils.getId(context.getApplicationContext(), name);
    }

    /**
     * Builds the screen of the ad and hands the video to the view; it starts once shown.
     */
    protected void initView(ApiBean.WxadBean bean) {
        this.bean = bean;
        layoutMain = LayoutInflater.from(context.getApplicationContext()).inflate(ResourceUtils.getLayoutId(context.getApplicationContext(), "wm_api_video_layout"), this, false);
        videoView = layoutMain.findViewById(id("wm_api_video"));
        countView = layoutMain.findViewById(id("wm_api_count"));
        addView(layoutMain);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoURI(Uri.parse(bean.getVideo().getV_url()));
        layoutMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                click(view);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && bean != null) {
            shown = true;
            LogUtils.d(TAG, "shown");
            Constant.track(bean.getWin_notice_url());
            onShown();
            videoView.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.d(TAG, "onPrepared");
        duration = videoView.getDuration() / 1000;
        videoView.start();
        countView.setText(String.valueOf(duration));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.d(TAG, "onCompletion");
        handler.removeCallbacks(tick);
        onVideoEnd();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.d(TAG, "onError " + what + " " + extra);
        handler.removeCallbacks(tick);
        onPlayError("播放异常 " + what + "," + extra);
        // Handled here: the video view then reports no completion.
        return true;
    }

    /**
     * The app hears of the click first, then the click URLs are reported and the ad opens.
     */
    private void click(View view) {
        LogUtils.d(TAG, "click");
        onClicked();
        Constant.clickUpEvent(bean.getClick_url(), view, 0, 0, 0, 0, 0, false);//点击上报
        try {
            Constant.clickEvent(bean.getApp_package(), "", false, bean.getDeep_link(), bean.getLanding_page_url(),
                    context.getApplicationContext(), bean.getInteraction_type(), 0, 0, 0, 0,
                    bean.getDownload_track_urls(), bean.getDownloaded_track_urls(), bean.getDp_app_uninstalled_urls(),
                    bean.getDp_app_installed_urls(), bean.getDp_success_track_urls(), bean.getDp_failed_track_urls());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes the ad's fields on; the ad holds no apk or phone URL and no playback tracking lists.
     */
    protected void handOver(AdFields fields) {
        fields.to(bean.getAd_title(), bean.getImage_src(), bean.getIcon_src(), bean.getBrand_name(),
                bean.getLanding_page_url(), null, null, bean.getInteraction_type(), bean.getApp_package(),
                bean.getClick_url(), bean.getWin_notice_url(), null, null, null, null, null, null, null);
    }

    /** Called every second of playback with the seconds played. */
    protected void onSecond(int seconds) {
    }

    /** Called once, when the screen is first shown. */
    protected void onShown() {
    }

    protected abstract void onClicked();

    protected abstract void onVideoEnd();

    protected abstract void onPlayError(String msg);
}
