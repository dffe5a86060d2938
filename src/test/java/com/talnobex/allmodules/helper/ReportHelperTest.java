/*
 * Exercises ReportHelper against a test ad server that is started in each test and stopped after
 * it. fetchSdkConfig requests a slot's SDK config and answers through a WMRespondListern, and
 * showAdFailed sends a failure report that the server logs. The listener stores the decoded
 * GetHeadData in a one-element array and records each answer in Calls, so a test can wait for an
 * answer and then inspect it. Cases cover a decoded, cached config with its time saved, a server
 * error, an undecodable body, a null token and the report body.
 */
package com.talnobex.allmodules.helper;

import static com.talnobex.TestSupport.SLOT;
import static com.talnobex.TestSupport.TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnobex.TestSupport;
import com.talnobex.allmodules.bean.GetHeadData;
import com.talnobex.allmodules.listener.WMRespondListern;
import com.talnobex.allmodules.util.Constant;
import com.talnobex.allmodules.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {
    private AdServerStandIn server;
    /**
     * The one-element array lets the anonymous listener store the config it receives. It stays
     * null when successRespond is given null.
     */
    private final GetHeadData[] received = new GetHeadData[1];
    private final TestSupport.Calls calls = new TestSupport.Calls();

    private final WMRespondListern listener = new WMRespondListern() {
        @Override
        public void successRespond(GetHeadData getHeadData) {
            received[0] = getHeadData;
            calls.add("successRespond");
        }

        @Override
        public void failedRespond(String failed) {
            calls.add("failedRespond", failed);
        }
    };

    @After
    public void stop() {
        // Each test starts its own server, so it is stopped after every test.
        server.stop();
    }

    private void fetch(Activity activity, String slot) {
        // On success 1234L is saved under the preference key wm_pop_time, and the config is cached
        // under the slot, as the first test checks.
        new ReportHelper().fetchSdkConfig(activity, TOKEN, "sign", slot, 0, 0, 1234L, "wm_pop_time", "popad", listener);
    }

    @Test
    public void configIsDecodedCachedAndItsTimeSaved() throws Exception {
        server = TestSupport.server();
        Activity activity = TestSupport.activity();
        fetch(activity, SLOT);
        assertTrue(calls.await("successRespond", 5000));
        // The config served for SLOT lists the api source first.
        assertEquals("api", received[0].getSdk().get(0).getPlatform().getClassType());
        // The decoded config is also kept in Constant.mapPopData under the slot id.
        assertEquals(received[0], Constant.mapPopData.get(SLOT));
        assertEquals(1234L, SharedPreferencesHelper.getInstance(activity).getPreferencesLong("wm_pop_time", 0));
    }

    @Test
    public void serverErrorReachesFailedRespond() throws Exception {
        server = TestSupport.server();
        fetch(TestSupport.activity(), "no-such-slot");
        assertTrue(calls.await("failedRespond", 5000));
        assertEquals(0, calls.count("successRespond"));
    }

    @Test
    public void undecodableConfigGivesNullAndCachesNothing() throws Exception {
        // The body served for the slot named bad is text that is not a config.
        server = TestSupport.server("bad.config.json", "not a config");
        Activity activity = TestSupport.activity();
        fetch(activity, "bad");
        // An undecodable body still ends in successRespond, but with null, and nothing is cached
        // or saved.
        assertTrue(calls.await("successRespond", 5000));
        assertNull(received[0]);
        assertNull(Constant.mapPopData);
        assertEquals(0L, SharedPreferencesHelper.getInstance(activity).getPreferencesLong("wm_pop_time", 0));
    }

    @Test
    public void aRequestThatCannotBeBuiltReachesFailedRespond() throws Exception {
        server = TestSupport.server();
        // With a null token the request is never built. The failure is already recorded when the
        // call returns, so the count is checked without waiting.
        new ReportHelper().fetchSdkConfig(TestSupport.activity(), null, "sign", SLOT, 0, 0, 1234L, "wm_pop_time", "popad", listener);
        assertEquals(calls.toString(), 1, calls.count("failedRespond"));
    }

    @Test
    public void reportArrivesDecodable() throws Exception {
        server = TestSupport.server();
        new ReportHelper().showAdFailed(TestSupport.activity(), TOKEN, "req-1", SLOT, "third-slot", "third-app",
                0, 0, "1.0", 10L, 20L, "no fill");
        // logged waits up to 5000 ms for a server log line starting with the given text.
        assertTrue(TestSupport.logged(server, "report failed", 5000));
        String line = server.log().stream().filter(l -> l.startsWith("report failed")).findFirst().get();
        // The report body carries the request id as adFlag and the error text as errorMsg, both as
        // JSON fields.
        assertTrue(line, line.contains("\"adFlag\":\"req-1\"") && line.contains("\"errorMsg\":\"no fill\""));
    }
}
