/*
 * Tests the team honours screen against the stub backend: that the team detail's info tab opens it
 * with the team's league and sport ids, that it shows team 81's place counts and prize amounts,
 * and that a failed second page leaves the first page showing. Each test starts and stops its own
 * backend. The last test adds nine honours before opening the screen and stops the backend midway,
 * so only the load of the second page fails.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.match.ui.activity.CompetetionMatchHonorActivity;
import com.galvarel.app.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import backend.BackendServer;

/** A team's honours screen, opened from its info tab's 查看更多: its places counted in the head, its honours listed under it. */
@RunWith(RobolectricTestRunner.class)
public class CompetetionMatchHonorTest {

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
    public void viewMoreOnTheTeamsInfoTabOpensItsHonours() {
        // leagueId 81 and sportId 8 are checked again on the intent the info tab starts, so the
        // honours screen must receive the same ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity team = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = team.getWindow().getDecorView();
        // Team Azure shows once the team's data has loaded, before the pager is moved to the info
        // tab.
        assertNotNull(ESportsTestSupport.waitForText(root, "Team Azure"));
        ((ViewPager) team.findViewById(R.id.vp_match_sub)).setCurrentItem(2, false);
        // the transfers' answer rebuilds the tab's rows too: tap once it has come
        assertNotNull(ESportsTestSupport.waitForText(root, "Nova"));
        // Looked up only after the transfer rows have rebuilt the tab, so the click lands on a
        // view that is still in the layout.
        TextView more = ESportsTestSupport.waitForText(root, "查看更多");
        assertNotNull("the honours title offers no 查看更多", more);
        more.performClick();

        // Robolectric records the started intent instead of launching it, so its target class and
        // extras can be read.
        Intent started = shadowOf(team).getNextStartedActivity();
        assertEquals(CompetetionMatchHonorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(81, started.getIntExtra("leagueId", 0));
        assertEquals(8, started.getIntExtra("sportId", 0));
    }

    @Test
    public void aTeamsHonoursAreCountedAndListed() {
        // A plain activity to call startActivity from, so the intent tested is the one
        // CompetetionMatchHonorActivity.startActivity builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionMatchHonorActivity.startActivity(from, 81, 8, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CompetetionMatchHonorActivity activity = Robolectric.buildActivity(CompetetionMatchHonorActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();

        // Waiting on both prize amounts shows that the honour list has loaded before the head's
        // counts are read.
        assertNotNull(ESportsTestSupport.waitForText(root, "300,000"));
        assertNotNull(ESportsTestSupport.waitForText(root, "150,000"));
        // The head counts one first place and no third place for this team in the stub data.
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_champion_times)).getText().toString());
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_third_times)).getText().toString());
    }

    /** The second page of honours failing to load keeps the first page listed, with no error page over it. */
    @Test
    public void aFailedSecondPageKeepsTheFirstPagesHonours() {
        // nine more honours: eleven in all, a first page of ten and a second page
        for (int i = 0; i < 9; i++) {
            // Each call adds one honour of team 81 for this path; i from 0 to 8 gives the years
            // 2015 to 2023, each with 50,000 as prize.
            backend.add("/dqiu-esport-score/data/api/v1/team/match/honor/info", Map.of("teamId", "81", "titleType", 0,
                    "leftText", String.valueOf(2015 + i), "middleText", "LPL Spring", "rightText", "季军", "ranking", "3",
                    "price", "50,000", "honorTime", (2015 + i) + "-06-01"));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionMatchHonorActivity.startActivity(from, 81, 8, "");
        CompetetionMatchHonorActivity activity = Robolectric.buildActivity(CompetetionMatchHonorActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The first page is loaded before the backend stops, so only the load-more request fails.
        assertNotNull(ESportsTestSupport.waitForText(root, "300,000"));

        backend.stop(); // offline: the second page fails
        SmartRefreshLayout refresh = root.findViewById(R.id.srl_refresh);
        // autoLoadMore returns true when it starts a load-more, which asks the stopped backend for
        // the second page.
        assertTrue(refresh.autoLoadMore());
        // isLoading turns false once the load ends, whether it succeeded or failed.
        assertTrue("the load more does not end", ESportsTestSupport.waitFor(() -> !refresh.isLoading()));
        // Runs the UI work posted after the failure, such as any error state, before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // isShown also requires every ancestor to be visible, so a list hidden behind an error
        // layout fails this check.
        TextView first = ESportsTestSupport.find(root, "300,000");
        assertTrue("the first page's honours are gone", first != null && first.isShown());
    }
}
