/*
 * Plays a native ad's video muted inside an inflated layout, and turns taps on it into click
 * reports and a landing-page or deep-link jump. The constructor reads the tracking lists and video
 * URL from the ad bean, inflates the layout and gives the URL to the video view. From then on, the
 * media player callbacks drive the rest. Each prepare starts a background poller that copies the
 * play position into the shared seek field and updates the progress bar. Completion, error, detach
 * or the next prepare stop that poller. Play state reaches the listener as load, start, pause,
 * resume, completion and failure callbacks.
 */
package com.talnobex.allmodules.ssp.nativead;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.listener.WmSelfNativeListener;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.ResourceUtils;
import com.talnobex.utils.CustomVideoView;

import java.util.List;

/**
 * Lays its children out in a single row. addAd adds the only child this code adds, the inflated
 * video layout.
 */
public class WMNativeVideoViewGroup extends ViewGroup implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private ImageView wmVideoPlay;//播放按钮
    /**
     * Size of the first child from the last measure pass; onLayout gives every child this same
     * size.
     */
    private int childHeight;
    private int childWidth;
    /**
     * Child count cached by onMeasure and reused by onLayout.
     */
    private int children;
    private Context activity;
    private ApiBean.WxadBean bean;
    private String videoUrl;
    /**
     * Last saved play position in milliseconds. The poller and both pause paths overwrite it, and
     * onPrepared treats zero as a first start.
     */
    private int seek;
    private ProgressBar mPbVideoProgress;//播放进度条
    private ProgressBar progressLoading;//加载进度
    private WmSelfNativeListener listener;
    private String clickPage;
    private CustomVideoView videoView;//视频

    private List<String> downloadUrl;
    private List<String> downloadedUrl;
    private List<String> win_notice_url;
    private List<String> clickUrls;
    private List<String> dp_app_uninstalled_urls;
    private List<String> dp_app_installed_urls;
    private List<String> dp_success_track_urls;
    private List<String> dp_failed_track_urls;
    private String deepLink = "";
    private String brand_name;
    private int interactionType;
    private View layoutMain;
    private String TAG = "WMNativeVideoViewGroup";
    /**
     * Current progress poller. A new one is made on each prepare, since a Thread can be started
     * only once.
     */
    private AdMediaPlayerProgressChecker checker;

    /**
     * All setup runs in the constructor: bean fields are read, the layout is inflated and the
     * video URI is set before this view is attached anywhere.
     */
    public WMNativeVideoViewGroup(Context activity, ApiBean.WxadBean bean, final WmSelfNativeListener listener) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
        LogUtils.d(TAG, "WMNativeVideoViewGroup: ");
        initView();
    }

    private void initView() {
        LogUtils.d(TAG, "initView: ");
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
        // The bean must carry a video object, because its URL is read without a check. A null URL
        // makes the parse in addAd throw, and that is reported as a video error.
        videoUrl = bean.getVideo().getV_url();

        // Inflated without attaching, so the child is added only once the video view is
        // configured. Resources are resolved from string names through ResourceUtils.
        layoutMain = LayoutInflater.from( activity.getApplicationContext()).inflate(ResourceUtils.getLayoutId(activity.getApplicationContext(),"wm_native_video_layout"), this, false);
        videoView = layoutMain.findViewById(ResourceUtils.getId(activity.getApplicationContext(),"wm_video_view"));
        progressLoading = layoutMain.findViewById(ResourceUtils.getId(activity.getApplicationContext(),"wm_progress_loading"));
        mPbVideoProgress = layoutMain.findViewById(ResourceUtils.getId(activity.getApplicationContext(),"wm_progress_bar"));
        wmVideoPlay = layoutMain.findViewById(ResourceUtils.getId(activity.getApplicationContext(),"wm_video_play"));

        addAd();
    }

    /**
     * 添加广告----视频
     */
    private void addAd() {
        try {
            LogUtils.d(TAG, "v2.api   videoView   ");
            Uri uri = Uri.parse(videoUrl);
            // Listeners are set before the URI, so any prepare that follows setVideoURI reports
            // back to this object.
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);

            videoView.setVideoURI(uri);
            addView(layoutMain);

            invalidate();
        } catch (Exception e) {
            if (listener != null) {
                listener.onVideoError("视频格式错误");
            }
            return;
        }

        try {
            // A tap tells the listener first, then saves the position and pauses before reporting
            // and following the ad link, so a later prepare can resume from the saved point.
            layoutMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d(TAG, "isClickReport  layout " + seek);
                    if (listener != null) {
                        listener.onClick();
                    }
                    seek = videoView.getCurrentPosition();//保存当前时间，方法获取当前播放的时间

                    videoView.pause();
                    listener.onVideoPause();
                    checkUpclickView();
                }
            });
        } catch (Exception ignored) {

        }

    }

    /**
     * 新点击事件
     */
    private void checkUpclickView() {
        // All coordinates are zero because this path has no touch data. The click is reported even
        // when no landing page is set.
        Constant.clickUpEvent(clickUrls, null, 0, 0, 0, 0, 0, false);//点击上报

        // Without a landing page nothing is opened. A null or empty deep link is passed on as an
        // empty string.
        if (!TextUtils.isEmpty(clickPage)) {
            if (TextUtils.isEmpty(deepLink)) {
                clickLoadPage("", clickPage);
            } else {
                clickLoadPage(deepLink, clickPage);
            }
        }
    }

    /**
     * 点击跳转
     *
     * @param deepLink
     * @param clickPage
     */
    private void clickLoadPage(String deepLink, String clickPage) {
        try {
            // Sends zero coordinates and no silent download. Any throwable from the jump is
            // swallowed, so it cannot escape the click handler.
            Constant.clickEvent(brand_name, "", false, deepLink, clickPage, activity.getApplicationContext(), interactionType, 0, 0, 0, 0, downloadUrl, downloadedUrl, dp_app_uninstalled_urls, dp_app_installed_urls, dp_success_track_urls, dp_failed_track_urls);

        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.d(TAG, "MediaPlayer over");
        if (checker != null) {//不为null则关闭线程
            checker.cancel();
        }
        try {
            // Only a player that has really stopped shows the play button, re-lays out and reports
            // completion.
            if (!(mp.isPlaying())) {
                wmVideoPlay.setVisibility(VISIBLE);
                requestLayout();//给ViewGroup设置了Layout的属性后才会执行onLayout函数
                listener.onVideoCompleted();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {//播放出错时调用
        LogUtils.d(TAG, "onError   ");
        String msg = "UNKNOW";
        // The detail code in extra picks the message, and codes other than these four leave
        // UNKNOW. The what argument is not inspected.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                msg = "the media framework does not support the file";//不支持文档
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                msg = "Bitstream is not conforming to the related coding standard or file spec";//不同编码规格或者文档规格不一致
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                msg = "File or network related operation errors";//文件或者网络相关的操作错误
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                msg = "Some operation takes too long to complete, usually more than 3-5 seconds";//由于某些操作花费太多时间，通常超过3-5秒
                break;
        }
        // The loading spinner is hidden, the listener hears the failure, and only then is the
        // poller stopped.
        progressLoading.setVisibility(GONE);
        if (listener != null) {
            LogUtils.d(TAG, "onPreparedonError  " + msg);
            listener.onNativeFail(msg);
        }
        if (checker != null) {
            checker.cancel();
        }
        // Returning false marks the error as not handled by this listener, per the MediaPlayer
        // error contract.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {//Called when the media file is ready for playback.异步加载
        try {
            LogUtils.d(TAG, "onPrepared" + seek);
            // The previous poller is stopped first, so only the new one keeps looping.
            if (checker != null) {
                checker.cancel();
            }

            // A saved position resumes there; for example, a seek of 4500 after a tap-pause
            // restarts at 4.5 s.
            if (seek > 0) {
                videoView.seekTo(seek);
            }

            // Created on the callback thread, so its Handler posts progress-bar updates back to
            // that thread.
            checker = new AdMediaPlayerProgressChecker(this);//监听广告视频播放进度
            checker.start();
            mp.setVolume(0, 0);//静音播放
            mp.start();
            wmVideoPlay.setVisibility(GONE);
            progressLoading.setVisibility(GONE);
            // A zero seek counts as a first load and gives loaded then start. Any saved position
            // gives resume instead.
            if (seek == 0) {
                listener.onVideoLoaded();
                listener.onVideoStart();
            } else {
                listener.onVideoResume();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onNativeFail("播放异常");
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every layout pass, not only when the bounds change, so a child that requested
        // layout, such as after the play button's visibility changed, is laid out again.
        LogUtils.d(TAG, "onLayout--  ");
        int left = 0;
        int top;
        int right;
        int bottom;
        // Children sit side by side, each childWidth wide. With two 300-pixel children, the second
        // spans 300 to 600.
        for (int i = 0; i < children; ++i) {
            final View child = getChildAt(i);
            top = 0;
            right = left + childWidth;
            bottom = childHeight;
            child.layout(left, top, right, bottom);
            left += childWidth;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The poller holds this view; it stops with the view. A later prepare starts a new one.
        if (checker != null) {
            checker.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured width is the first child's width times the child count, and height is that
        // child's height. One 720x405 child gives 720x405, and no children give 0x0.
        children = getChildCount();
        if (children == 0) {
            LogUtils.d(TAG, "onMeasure-1-  ");
            setMeasuredDimension(0, 0);
            return;
        } else {
            LogUtils.d(TAG, "onMeasure-2-  ");
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            final View child = getChildAt(0);
            childHeight = child.getMeasuredHeight();
            childWidth = child.getMeasuredWidth();
            final int width = childWidth * children;
            final int height = childHeight;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Always restarts from the beginning rather than from the saved seek, and reports start before
     * playback begins.
     */
    public void startVideo() {
        try {
            LogUtils.d(TAG, "startVideo   ");
            if (videoView != null) {
                listener.onVideoStart();
                wmVideoPlay.setVisibility(GONE);
                requestLayout();//给ViewGroup设置了Layout的属性后才会执行onLayout函数
                videoView.seekTo(0);
                videoView.start();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Saves the position before pausing, so a later re-prepare resumes there. It also shows the
     * play button again.
     */
    public void pauseVideo() {
        try {
            LogUtils.d(TAG, "pauseVideo   ");
            if (videoView != null) {
                listener.onVideoPause();
                seek = videoView.getCurrentPosition();//保存当前时间，方法获取当前播放的时间
                wmVideoPlay.setVisibility(VISIBLE);
                invalidate();//刷新视图
                videoView.pause();
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Background poller that reads the video view off the UI thread and posts progress-bar changes
     * through its Handler. It keeps a reference to the view group until its loop ends.
     */
    public class AdMediaPlayerProgressChecker extends Thread {
        WMNativeVideoViewGroup adMediaPlayer;
        /**
         * Volatile, so a cancel from another thread is seen by the loop. The cancel takes effect
         * at the next check, within about one 100 ms sleep.
         */
        volatile boolean isStarted = false;
        /**
         * Bound to the looper of the thread that constructs the checker, not the polling thread.
         */
        final Handler handler = new Handler();

        public AdMediaPlayerProgressChecker(WMNativeVideoViewGroup adMediaPlayer) {
            this.adMediaPlayer = adMediaPlayer;
        }

        private int progressNum;

        public void run() {
            while (this.isStarted) {
                try {
                    // 播放进度
                    if (adMediaPlayer.videoView != null && adMediaPlayer.videoView.isPlaying()) {
                        // 总时长
                        final int finalDuration = adMediaPlayer.videoView.getDuration();
                        // A zero or negative duration, meaning not yet known, skips the update and
                        // avoids dividing by zero.
                        if (finalDuration > 0) {
                            // 播放时间
                            adMediaPlayer.seek = adMediaPlayer.videoView.getCurrentPosition();
                            handler.post(new Runnable() {
                                public void run() {
                                    // Whole percent by integer division: 4500 of 15000 ms gives
                                    // 30. seek is read when the post runs, so it may be newer than
                                    // the value seen when it was posted.
                                    int progress = (100 * adMediaPlayer.seek) / finalDuration;
                                    adMediaPlayer.mPbVideoProgress.setProgress(progress);
                                    if (progressNum != progress) {
                                        progressNum = progress;
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    Thread.sleep(100);//线程睡眠
                } catch (InterruptedException e) {
                }
            }
        }

        // 开始检查播放进度
        public synchronized void start() {
            // The flag is set before the thread starts, so the first loop check sees it true.
            this.isStarted = true;
            super.start();
        }

        // 停止检查播放进度
        public void cancel() {
            // Only clears the flag. The thread is not interrupted and ends after its current
            // sleep.
            this.isStarted = false;
        }
    }
}
