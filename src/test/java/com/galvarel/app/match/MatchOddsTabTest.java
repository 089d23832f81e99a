package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.ui.fragment.MatchOddsESportsFragment;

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

/** The odds tab of an e-sports match: each company's odds on the battle, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MatchOddsTabTest {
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
    public void theTabListsEachCompanysOdds() {
        MatchInfo match = JsonUtils2.fromJson("{\"matchId\":\"80001\",\"matchType\":8,\"hostName\":\"Team Azure\","
                + "\"awayName\":\"Team Crimson\"}", MatchInfo.class);
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchOddsESportsFragment fragment = MatchOddsESportsFragment.newInstance(match);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull("the first company is not listed", ESportsTestSupport.waitForText(fragment.getView(), "Harbor Odds"));
        assertNotNull(ESportsTestSupport.find(fragment.getView(), "Summit Line"));
        assertNotNull("the current away odds are not shown", ESportsTestSupport.find(fragment.getView(), "2.25"));
    }
}
