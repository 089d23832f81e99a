/*
 * Opens a basketball match's detail page through LiveRoomNavigator with the live-material switch
 * off, building the detail activity from the captured intent. It waits for the host name and taps
 * the host logo. It then checks that the started intent targets the team library page, builds that
 * page from the intent, waits for the team name and the pager's adapter, and reads the season
 * title. Each of these waits uses MatchTabJobsTest.waitFor against a BackendServer started from
 * stubs/backend/data.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galvarel.app.score.ui.detail.activity.BasketballMatchActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;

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
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;

/** A match's team logo opens that team's library page, which shows the team and its season. */
@RunWith(RobolectricTestRunner.class)
public class MatchTeamLogoTest {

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
    public void theHostLogoOfACbaMatchOpensItsTeamsPage() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean("switch_live_material", false);
        // The intent started for match 990003 with type 2 is taken from the application's shadow.
        // Its extras feed the detail activity, whose class is fixed here rather than read from the
        // intent.
        LiveRoomNavigator.openMatchDetail(app, 990003, 2);
        Intent detail = shadowOf(app).getNextStartedActivity();
        BasketballMatchActivity match = Robolectric.buildActivity(BasketballMatchActivity.class, detail).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> "East Dragons".contentEquals(((TextView) match.findViewById(R.id.tvHostName)).getText()));

        match.findViewById(R.id.ivHostLogo).performClick();
        // Under Robolectric the logo click only records the started intent. The test checks that
        // intent's target and then builds the team page itself from it.
        Intent opened = shadowOf(match).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailActivity.class.getName(), opened.getComponent().getClassName());
        MatchLibTeamDetailActivity team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, opened).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> "East Dragons".contentEquals(team.nameCnTv.getText()));
        // The season title is read only after the pager has an adapter as well as the team name,
        // and it must equal the season text exactly.
        MatchTabJobsTest.waitFor(() -> team.containerVp.getAdapter() != null);
        assertEquals("2025/26", team.titleSeasonNameTv.getText().toString());
    }
}
