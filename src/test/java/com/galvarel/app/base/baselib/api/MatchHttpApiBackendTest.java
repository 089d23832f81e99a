/*
 * Drives MatchHttpApi's tournament-list request for sport 8 against a local BackendServer, which
 * is started before each test and stopped after it. Each test calls request(), which issues the
 * call with an Outcome callback and then pumps the Robolectric main looper until the callback
 * records a code or ten seconds pass. Outcome turns success into code 200 plus the group list, and
 * failure into a non-zero code, so 0 means no answer yet.
 */
package com.galvarel.app.base.baselib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.common.callback.ApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;

/** MatchHttpApi against the backend stand-in: the e-sport tournament list of one sport, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class MatchHttpApiBackendTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theTournamentsOfOneSportLoadMarkedAsESport() {
        Outcome outcome = request();
        assertEquals(200, outcome.code);
        assertEquals(1, outcome.groups.size());
        for (MatchLibGroup group : outcome.groups) {
            assertEquals(8, group.sportId);
            assertTrue(group.isESport);
        }
    }

    @Test
    public void anUnreachableServerReachesTheCallersFailure() {
        // The server is stopped before the request, so the connection cannot succeed. Only
        // onFailed can then set the code, and groups stays null.
        backend.stop();
        Outcome outcome = request();
        assertNotEquals(200, outcome.code);
        assertNull(outcome.groups);
    }

    private Outcome request() {
        Outcome outcome = new Outcome();
        new MatchHttpApi().getMatchTournamentList(8, "0", outcome);
        // The ten-second deadline bounds the wait. Any callback posted to the main looper runs
        // only when the looper is idled, so idling alternates with 10 ms sleeps until a code
        // arrives.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.code == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the deadline passed with no callback, the code is still 0 and the test fails with the
        // message "no outcome".
        assertNotEquals("no outcome", 0, outcome.code);
        return outcome;
    }

    static class Outcome extends ApiCallback<List<MatchLibGroup>> {
        /**
         * Both fields are volatile because the callback may write them from a thread other than
         * the polling test thread.
         */
        volatile int code;
        volatile List<MatchLibGroup> groups;

        @Override
        public void onSuccess(List<MatchLibGroup> value) {
            groups = value;
            code = 200;
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            // A failure reported with code 0 is stored as -1, so it cannot be mistaken for the
            // not-yet-answered state that request() waits on.
            code = errorCode == 0 ? -1 : errorCode;
        }
    }
}
