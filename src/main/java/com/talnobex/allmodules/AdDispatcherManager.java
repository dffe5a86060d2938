package com.talnobex.allmodules;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.helper.LogUtils;

import java.util.List;

/**
 * Runs a config's sources as a waterfall: one at a time, in order, each under the timeout. The
 * first source that is ready ends the round with finished(true); when the last one has failed,
 * finished(false). An answer from a source already left behind changes nothing. The fetcher is
 * called on the main thread.
 */
public class AdDispatcherManager {
    private static final String TAG = "AdDispatcherManager";

    public interface IAdFetcher {
        void fetch(AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean);

        /** The source did not answer in time; the fetcher moves on through the dispatcher. */
        void timeout(AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean);

        /** fetch threw; the fetcher moves on through the dispatcher. */
        void onError(AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean, Throwable e);

        void finished(boolean hasAd);
    }

    public interface AdDispatcher {
        void onAdReady();

        void fetchNext();
    }

    private final Activity activity;
    private final List<GetHeadData.SdkBean> sources;
    private final long timeout;
    private final IAdFetcher fetcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SourceDispatcher current;
    private boolean finished;

    public AdDispatcherManager(Activity activity, GetHeadData getHeadData, long timeout, IAdFetcher fetcher) {
        this.activity = activity;
        this.sources = getHeadData.getSdk();
        this.timeout = timeout;
        this.fetcher = fetcher;
    }

    public void fetchAd() {
        onMain(() -> start(0));
    }

    private void start(int index) {
        if (finished) {
            return;
        }
        if (sources == null || index >= sources.size()) {
            finish(false);
            return;
        }
        final SourceDispatcher dispatcher = new SourceDispatcher(index);
        current = dispatcher;
        final GetHeadData.SdkBean sdkBean = sources.get(index);
        dispatcher.timer = () -> {
            if (current == dispatcher) {
                LogUtils.d(TAG, "timeout " + index);
                fetcher.timeout(takeOver(dispatcher), sdkBean);
            }
        };
        handler.postDelayed(dispatcher.timer, timeout);
        try {
            fetcher.fetch(dispatcher, sdkBean);
        } catch (Throwable e) {
            if (current == dispatcher) {
                LogUtils.d(TAG, "onError " + index + " " + e);
                fetcher.onError(takeOver(dispatcher), sdkBean, e);
            }
        }
    }

    /** Leaves the source behind: its own answers are ignored from now on; the new dispatcher moves on. */
    private SourceDispatcher takeOver(SourceDispatcher dispatcher) {
        handler.removeCallbacks(dispatcher.timer);
        SourceDispatcher next = new SourceDispatcher(dispatcher.index);
        current = next;
        return next;
    }

    private void finish(boolean hasAd) {
        if (!finished) {
            finished = true;
            current = null;
            fetcher.finished(hasAd);
        }
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private class SourceDispatcher implements AdDispatcher {
        private final int index;
        private Runnable timer;

        SourceDispatcher(int index) {
            this.index = index;
        }

        @Override
        public void onAdReady() {
            onMain(() -> {
                if (current == this) {
                    handler.removeCallbacks(timer);
                    finish(true);
                }
            });
        }

        @Override
        public void fetchNext() {
            onMain(() -> {
                if (current == this) {
                    handler.removeCallbacks(timer);
                    current = null;
                    start(index + 1);
                }
            });
        }
    }
}
