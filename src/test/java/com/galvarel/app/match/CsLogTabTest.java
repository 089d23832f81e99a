/*
 * Hosts the CS log fragment for match 70001 in a bare activity and checks its event list: two
 * events must be listed and a round-start line must not.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.ui.fragment.cs.CsLogESportsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.JsonUtils2;

/** The log tab of a CS match: the backend's events, without the round-start and round-end kinds (3 and 4). */
@RunWith(RobolectricTestRunner.class)
public class CsLogTabTest {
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
    public void theTabListsTheMatchsEventsButTheRoundMarkers() {
        // A MatchInfo with only matchId 70001 and matchType 7 set; the fragment is given nothing
        // else about the match.
        MatchInfo match = JsonUtils2.fromJson("{\"matchId\":\"70001\",\"matchType\":7}", MatchInfo.class);
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        CsLogESportsFragment fragment = CsLogESportsFragment.newInstance(match);
        // commitNow attaches the fragment and creates its view at once, so getView is not null
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Waiting for a loaded event first means the absence check below runs on a filled list and
        // not on an empty one.
        assertNotNull(ESportsTestSupport.waitForText(fragment.getView(), "Quasar 安放炸弹"));
        assertNotNull(ESportsTestSupport.find(fragment.getView(), "Vector 拿下第 12 回合"));
        // find is used rather than waitForText because this row must be absent from the list
        // already shown.
        assertNull(ESportsTestSupport.find(fragment.getView(), "第 12 回合开始"));
    }
}
