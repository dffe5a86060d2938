/*
 * Checks the order in which AdDispatcherManager works through a config's sources. Each SdkBean is
 * handed in turn to an IAdFetcher, whose dispatcher lets that fetch report ready or move on with
 * fetchNext. The run helper builds a GetHeadData with one bean per name, logs every fetcher
 * callback into events, keeps each dispatcher it is given, and starts the round with fetchAd. Here
 * timeout and onError both answer with fetchNext, so a silent or throwing source passes control to
 * the next one. finished reports whether any source was ready.
 */
package com.talnobex.allmodules;

import static org.junit.Assert.assertEquals;

import com.talnobex.TestSupport;
import com.talnobex.allmodules.bean.GetHeadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherManagerTest {
    /**
     * This is the log of fetcher callbacks in the order they happen, and each test compares it
     * whole. JUnit builds a fresh instance per test method, so no entries carry over between
     * tests.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Dispatchers are kept in fetch order, so a test can still answer for an earlier source after
     * that source has timed out.
     */
    private final List<AdDispatcherManager.AdDispatcher> dispatchers = new ArrayList<>();

    /** Sources named "a", "b", ...; each fetch is handed to the behaviour with the source's name. */
    private void run(BiConsumer<String, AdDispatcherManager.AdDispatcher> behaviour, String... names) {
        GetHeadData data = new GetHeadData();
        List<GetHeadData.SdkBean> sdk = new ArrayList<>();
        for (String name : names) {
            GetHeadData.Platform platform = new GetHeadData.Platform();
            platform.setClassType(name);
            GetHeadData.SdkBean bean = new GetHeadData.SdkBean();
            bean.setPlatform(platform);
            sdk.add(bean);
        }
        data.setSdk(sdk);
        // 5000 is the wait per source. The timeout test reaches it with advance(5000) and sees
        // "timeout a" logged.
        new AdDispatcherManager(TestSupport.activity(), data, 5000, new AdDispatcherManager.IAdFetcher() {
            @Override
            public void fetch(AdDispatcherManager.AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean) {
                events.add("fetch " + sdkBean.getPlatform().getClassType());
                dispatchers.add(dispatcher);
                behaviour.accept(sdkBean.getPlatform().getClassType(), dispatcher);
            }

            @Override
            public void timeout(AdDispatcherManager.AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean) {
                events.add("timeout " + sdkBean.getPlatform().getClassType());
                dispatcher.fetchNext();
            }

            @Override
            public void onError(AdDispatcherManager.AdDispatcher dispatcher, GetHeadData.SdkBean sdkBean, Throwable e) {
                events.add("error " + sdkBean.getPlatform().getClassType());
                dispatcher.fetchNext();
            }

            @Override
            public void finished(boolean hasAd) {
                events.add("finished " + hasAd);
            }
        }).fetchAd();
        // This runs whatever is already due, so any step the manager has posted happens before the
        // test reads events.
        TestSupport.advance(0);
    }

    @Test
    public void sourcesRunInOrderAndTheFirstReadyEndsTheRound() {
        run((name, d) -> {
            if (name.equals("b")) {
                d.onAdReady();
            } else {
                d.fetchNext();
            }
        }, "a", "b", "c");
        // c is never fetched, because once b reports ready the round ends with finished true.
        assertEquals(List.of("fetch a", "fetch b", "finished true"), events);
    }

    @Test
    public void allFailedGivesFinishedFalseOnce() {
        run((name, d) -> d.fetchNext(), "a", "b");
        // finished false is logged only once, after the last source has moved on without any
        // source being ready.
        assertEquals(List.of("fetch a", "fetch b", "finished false"), events);
    }

    @Test
    public void exceptionMovesOn() {
        run((name, d) -> {
            if (name.equals("a")) {
                throw new IllegalStateException("boom");
            }
            d.onAdReady();
        }, "a", "b");
        // The exception thrown inside fetch reaches onError for a, and the onError above then
        // moves on to b.
        assertEquals(List.of("fetch a", "error a", "fetch b", "finished true"), events);
    }

    @Test
    public void timeoutMovesOnAndALateAnswerIsIgnored() {
        run((name, d) -> {
        }, "a", "b");
        // a neither answers nor moves on, so nothing follows its fetch until time passes.
        assertEquals(List.of("fetch a"), events);
        TestSupport.advance(5000);
        assertEquals(List.of("fetch a", "timeout a", "fetch b"), events);
        // a's dispatcher answers after it has timed out. Neither its ready nor its fetchNext
        // changes events, so a timed-out dispatcher is ignored.
        dispatchers.get(0).onAdReady();
        dispatchers.get(0).fetchNext();
        assertEquals(List.of("fetch a", "timeout a", "fetch b"), events);
        dispatchers.get(1).onAdReady();
        // Advancing past b's own 5000 ms shows that its ready answer already closed the round,
        // since no "timeout b" is logged.
        TestSupport.advance(10000);
        assertEquals(List.of("fetch a", "timeout a", "fetch b", "finished true"), events);
    }
}
