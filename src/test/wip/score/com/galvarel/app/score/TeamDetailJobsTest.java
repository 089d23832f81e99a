package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The team screen's pages, opened as a match's team logo opens it: summary, schedule, line-up, and the transfers page. */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailJobsTest {

    private BackendServer backend;
    private MatchLibTeamDetailActivity team;

    @Before
    public void openTheTeam() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1)
                .putExtra("teamId", (java.io.Serializable) 501);
        team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> team.containerVp.getAdapter() != null && "2026".equals(team.getSeasonId()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theSummaryShowsTheSeasonsTransfersAndItsTotalOpensTheTransferPage() {
        team.containerVp.setCurrentItem(0);
        TextView total = team.findViewById(R.id.tv_zhtotal);
        try { MatchTabJobsTest.waitFor(() -> "35.0M/2人".contentEquals(total.getText())); } catch (AssertionError e) {
            Object v = team.getVm().playerTransferShort.getValue();
            System.out.println("DBG pts=" + v + " season=" + team.getSelectSeason() + " total='" + total.getText() + "'");
            if (v != null) System.out.println("DBG ok=" + ((unnamed.ApiResult<?>) v).isSuccess() + " msg=" + ((unnamed.ApiResult<?>) v).getMessage() + " data=" + ((unnamed.ApiResult<?>) v).getData());
            throw e;
        }
        assertNotNull(text(team.findViewById(R.id.ll_zhuanhuijilu), "Ray Dunn"));

        total.performClick();
        Intent opened = shadowOf(team).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailTransferActivity.class.getName(), opened.getComponent().getClassName());
        MatchLibTeamDetailTransferActivity transfers = Robolectric.buildActivity(MatchLibTeamDetailTransferActivity.class, opened).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> names(transfers.getWindow().getDecorView()).contains("Al Moss"));
        assertEquals("2026", ((TextView) transfers.findViewById(R.id.tv_session)).getText().toString());
    }

    @Test
    public void theSchedulePageListsTheTeamsMatches() {
        team.containerVp.setCurrentItem(1);
        MatchTabJobsTest.waitFor(() -> names(team.getWindow().getDecorView()).contains("Green Vale"));
    }

    @Test
    public void theLineupPageShowsTheCoachAndThePlayers() {
        team.containerVp.setCurrentItem(3);
        MatchTabJobsTest.waitFor(() -> names(team.getWindow().getDecorView()).contains("Dan Hale"));
        assertEquals("Tom Reed", ((TextView) team.findViewById(R.id.tv_coach_name)).getText().toString());
    }

    /** The names the rows of the lists under this view hold (match host teams, players). */
    static List<String> names(View view) {
        List<String> names = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                for (String getter : new String[]{"getHostTeamName", "getCnName", "getPlayerCnName"}) {
                    try {
                        Object name = row.getClass().getMethod(getter).invoke(row);
                        if (name != null) names.add(name.toString());
                    } catch (ReflectiveOperationException ignored) {
                        // a row of another kind
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(names(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
