package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.SpUtil;

/** The tabs of a LOL match's detail: the players of each position, and the league's standings. */
@RunWith(RobolectricTestRunner.class)
public class ESportsDetailTabsTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // the chat and anchor tabs are the live part's screens (see ESportsDetailTest)
        for (String tab : new String[]{"chat", "live", "csChat", "csLive"}) {
            SpUtil.putBoolean("switch_esport_" + tab, false);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens match 80001 (Team Azure v Team Crimson, league 801) on the tab with this title. */
    private static View openTab(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LolDetailESportsActivity.class)
                .putExtra("matchId", "80001").putExtra("battleId", "");
        LolDetailESportsActivity activity = Robolectric.buildActivity(LolDetailESportsActivity.class, intent).setup().visible().get();
        View page = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(page, "Team Azure"));
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                ((ViewPager) activity.findViewById(R.id.vp_match_view_pager)).setCurrentItem(i, false);
                return page;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void thePlayersTabShowsBothTeamsPlayersOfAPosition() {
        View page = openTab("选手");
        assertNotNull("the host's top laner is not shown", ESportsTestSupport.waitForText(page, "Breeze"));
        assertNotNull("the guest's top laner is not shown", ESportsTestSupport.find(page, "Gale"));
    }

    @Test
    public void theLeagueTabListsTheLeaguesStandings() {
        View page = openTab("联赛");
        assertNotNull("the league's standings are not listed", ESportsTestSupport.waitForText(page, "Team Crimson"));
        assertNotNull("the leader's points are not shown", ESportsTestSupport.find(page, "21"));
    }
}
