/*
 * Shows a TennisMatchOutsFragment for a match that has not started, then checks that it reloads
 * its score when a push reports the same match in play. The fragment is added to an
 * ESportsTestSupport host and the main looper is idled. The test then fetches the fragment's
 * TennisMatchOutsVM from a ViewModelProvider scoped to the fragment, which hands back the instance
 * the fragment already holds under the same key. A MatchScheduleListItemBean with the match id and
 * a new status is then dispatched through DispatchPushEvent, and the test waits for the score
 * LiveData to get a value.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.DispatchPushEvent;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.match.ESportsTestSupport;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.galvarel.app.score.ui.detail.vm.TennisMatchOutsVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** The tennis match page that has not started reloads its score when a push says the match is now in play. */
@RunWith(RobolectricTestRunner.class)
public class TennisStatusPushTest {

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
    public void aStatusPushOfThisMatchReloadsThePage() {
        MatchItemBean match = new MatchItemBean();
        match.matchId = 990501;
        // With this status and code, the page treats the match as not started, as the message of
        // the first assertion states.
        match.setMatchStatus(1);
        match.setMatchStatusCode(0);
        TennisMatchOutsFragment page = TennisMatchOutsFragment.newInstance(match);
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling 500 ms lets the fragment's start-up work run, so the null score shows that
        // nothing was loaded, not that loading had not yet run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TennisMatchOutsVM vm = new ViewModelProvider(page, new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))
                .get(TennisMatchOutsVM.class);
        assertNull("a match that has not started loads nothing", vm.getMatchScore().getValue());

        MatchScheduleListItemBean pushed = new MatchScheduleListItemBean();
        // Carries the same matchId as the page's match, which is how the push is tied to this
        // page.
        pushed.matchId = 990501;
        pushed.sportType = 5;
        pushed.status = 2;
        pushed.timePlayed = 0L;
        // The push is dispatched on the test thread. The wait then gives the reload time to reach
        // the backend and post its answer to the score LiveData.
        DispatchPushEvent.proxyDispatchPushEvent(pushed);
        MatchTabJobsTest.waitFor(() -> vm.getMatchScore().getValue() != null);
    }
}
