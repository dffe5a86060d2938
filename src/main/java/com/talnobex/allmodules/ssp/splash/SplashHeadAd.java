/*
 * Starts an ad request when constructed. On an ad, showAd builds the splash layout, wires a click
 * on the image and a skip control, and fetches the image. Only once the image has loaded is the
 * layout put into the container, the win notice sent and onSuccess called. The countdown starts
 * then, one tick a second. Both the end of the countdown and the skip control go through dismiss,
 * whose flag lets onDismiss happen once. No ad goes to nextAd; a failure in building or loading
 * goes to onFailed.
 */
package com.talnobex.allmodules.ssp.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.allmodules.bean.ApiBean;
import com.talnobex.allmodules.bean.Configure;
import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.allmodules.ssp.ApiAdLoader;
import com.talnobex.allmodules.ssp.ApiAdViews;
import com.talnobex.allmodules.util.Constant;

/**
 * The in-house splash: requests its ad as soon as it is built, shows the ad's image in the
 * container with a skip control and counts down, one onTick a second, to onDismiss.
 */
public class SplashHeadAd {
    private static final String TAG = "SplashHeadAd";
    /** Seconds the splash stays. */
    private static final int COUNT_DOWN = 5;
    private Activity activity;
    private ViewGroup viewGroup;
    private SplashParentIBiz splashParentIBiz;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView skipView;
    /**
     * Counts down from COUNT_DOWN, one step per tick, and never resets, so the countdown runs once
     * per instance.
     */
    private int secondsLeft = COUNT_DOWN;
    /**
     * Set by the first dismiss; the countdown ending and a skip tap both pass through it.
     */
    private boolean isDismissed;

    public SplashHeadAd(Activity activity, ViewGroup viewGroup, String appToken, String appId, SplashParentIBiz splashParentIBiz,
                        String posId, String requestId, int flush, Configure configure) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.splashParentIBiz = splashParentIBiz;
        // The request starts from the constructor; a missing ad moves the parent on to its next
        // ad.
        ApiAdLoader.load(activity, appToken, appId, posId, requestId, new ApiAdLoader.AdCallback() {
            @Override
            public void onAd(ApiBean apiBean) {
                showAd(apiBean.getRespObj().getWxad());
            }

            @Override
            public void onNoAd(String msg) {
                LogUtils.d(TAG, "onNoAd " + msg);
                SplashHeadAd.this.splashParentIBiz.nextAd();
            }
        });
    }

    private void showAd(final ApiBean.WxadBean wxad) {
        try {
            // Uses the container only for layout parameters and does not attach; the container
            // keeps its earlier content until the image has loaded.
            final View layout = ApiAdViews.inflate(activity, "wm_splash_layout", viewGroup);
            ImageView imageView = (ImageView) ApiAdViews.find(layout, "wm_splash_image");
            // Kept in a field because the tick updates its text every second.
            skipView = (TextView) ApiAdViews.find(layout, "wm_splash_skip");
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiAdViews.click(view, wxad);
                    splashParentIBiz.onClicked();
                }
            });
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A skip takes the same path as the countdown ending, so onDismiss comes once
                    // either way.
                    dismiss();
                }
            });
            ApiAdViews.showImage(imageView, wxad.getImage_src(), new ApiAdViews.ShowCallback() {
                @Override
                public void onShown() {
                    // Clears whatever the container held before the splash goes in.
                    viewGroup.removeAllViews();
                    viewGroup.addView(layout);
                    Constant.track(wxad.getWin_notice_url());
                    splashParentIBiz.onSuccess();
                    // Posted with no delay so the first tick runs at once and shows the full
                    // count.
                    handler.post(tick);
                }

                @Override
                public void onFailed(String msg) {
                    splashParentIBiz.onFailed(msg);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.d(TAG, "showAd " + throwable);
            splashParentIBiz.onFailed(throwable.toString());
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Traced: ticks at 0, 1, 2, 3 and 4 seconds show 5, 4, 3, 2 and 1 and report 5000 down
            // to 1000 ms. The tick at 5 seconds finds 0 and dismisses, so onTick comes five times
            // before onDismiss.
            if (secondsLeft <= 0) {
                dismiss();
                return;
            }
            // The control's text is its label followed by the seconds left.
            skipView.setText("跳过 " + secondsLeft);
            splashParentIBiz.onTick(secondsLeft * 1000L);
            // Decremented after reporting, so the first report is the full count.
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    private void dismiss() {
        // Cancels any pending tick first, so a skip in mid-countdown stops later ticks; the flag
        // then keeps onDismiss to one call even after a second tap.
        handler.removeCallbacks(tick);
        if (!isDismissed) {
            isDismissed = true;
            splashParentIBiz.onDismiss();
        }
    }
}
