/*
 * Opens the team screen for sport 1 and team 501 against a BackendServer on stub data and walks
 * its pager pages in turn. The tests cover the summary's transfer total and the transfer page it
 * starts, a season change on that page, the schedule, data and line-up pages, a recreate of the
 * screen, and a line-up player opening the player page. The @Before waits until the pager has an
 * adapter, the season is "2026" and base info has data, so every test starts from a loaded screen.
 * Activities the team screen starts are read from the shadow's next started intent and built by
 * hand. names reads list row data by reflection, while row and text find views by exact text.
 */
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
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The team screen's pages, opened as a match's team logo opens it: summary, schedule, data, line-up, and the transfers and player pages they open. */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailJobsTest {

    /**
     * stopBackend stops only this; the activities built here are not taken through the end of
     * their lifecycle.
     */
    private BackendServer backend;
    private MatchLibTeamDetailActivity team;

    @Before
    public void openTheTeam() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // The casts select the putExtra overload that takes a Serializable.
        // TeamSurveyAndFollowTest passes the same ids as an int and a String instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1)
                .putExtra("teamId", (java.io.Serializable) 501);
        team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible().get();
        // the team's own answer (name, logo) comes apart from its seasons
        MatchTabJobsTest.waitFor(() -> team.containerVp.getAdapter() != null && "2026".equals(team.getSeasonId())
                && team.getVm().baseInfo.getData() != null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theSummaryShowsTheSeasonsTransfersAndItsTotalOpensTheTransferPage() {
        // Page 0 is the summary. Its total gets this text only once the season's transfers have
        // arrived.
        team.containerVp.setCurrentItem(0);
        TextView total = team.findViewById(R.id.tv_zhtotal);
        MatchTabJobsTest.waitFor(() -> "35.0M/2人".contentEquals(total.getText()));
        assertNotNull(text(team.findViewById(R.id.ll_zhuanhuijilu), "Ray Dunn"));

        total.performClick();
        // Robolectric only records the started intent, so the test checks its target class and
        // then builds the transfer activity from that same intent.
        Intent opened = shadowOf(team).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailTransferActivity.class.getName(), opened.getComponent().getClassName());
        MatchLibTeamDetailTransferActivity transfers = Robolectric.buildActivity(MatchLibTeamDetailTransferActivity.class, opened).setup().visible().get();
        // The transfer list is matched through names, on its adapter data, not on drawn text.
        MatchTabJobsTest.waitFor(() -> names(transfers.getWindow().getDecorView()).contains("Al Moss"));
        // The transfer page opens on the same season as the team screen.
        assertEquals("2026", ((TextView) transfers.findViewById(R.id.tv_session)).getText().toString());
    }

    @Test
    public void aSeasonWithoutTransfersClearsTheTransferPage() {
        team.containerVp.setCurrentItem(0);
        TextView total = team.findViewById(R.id.tv_zhtotal);
        MatchTabJobsTest.waitFor(() -> "35.0M/2人".contentEquals(total.getText()));
        total.performClick();
        MatchLibTeamDetailTransferActivity transfers = Robolectric.buildActivity(MatchLibTeamDetailTransferActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> names(transfers.getWindow().getDecorView()).contains("Al Moss"));

        transfers.findViewById(R.id.tv_session).performClick();
        // A one-element array lets the lambda hand back the dialog it finds, since a lambda can
        // only read effectively final locals.
        androidx.fragment.app.DialogFragment[] picker = new androidx.fragment.app.DialogFragment[1];
        MatchTabJobsTest.waitFor(() -> (picker[0] = MatchLibJobsTest.find(transfers.getSupportFragmentManager())) != null);
        // The season wheel is turned by 1 through MatchLibJobsTest.turn and then confirmed, which
        // moves the page from "2026" to "2025".
        MatchLibJobsTest.turn(picker[0].getView().findViewById(R.id.opv_dialog_date_select), 1);
        picker[0].getView().findViewById(R.id.tv_dialog_season_confirm).performClick();

        // The label is checked at once, but the list's emptying depends on the answer for the new
        // season, so only that is waited for.
        assertEquals("2025", ((TextView) transfers.findViewById(R.id.tv_session)).getText().toString());
        MatchTabJobsTest.waitFor(() -> names(transfers.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void theSchedulePageListsTheTeamsMatches() {
        // Page 1 is the schedule. "Green Vale" comes from a match row's host team name, read
        // through getHostTeamName.
        team.containerVp.setCurrentItem(1);
        MatchTabJobsTest.waitFor(() -> names(team.getWindow().getDecorView()).contains("Green Vale"));
    }

    @Test
    public void theDataPageShowsTheSeasonsGoalTable() {
        team.containerVp.setCurrentItem(2);
        MatchTabJobsTest.waitFor(() -> text(team.getWindow().getDecorView(), "进球总数") != null);
        // The goal table is found from its header text's parent: ll_talbe holds the rows, and
        // index 1 is the first row after the one at index 0. Cells 0, 1 and 4 of that row are
        // checked.
        ViewGroup rows = ((View) text(team.getWindow().getDecorView(), "进球总数").getParent()).findViewById(R.id.ll_talbe);
        ViewGroup all = (ViewGroup) rows.getChildAt(1);
        assertEquals("总", ((TextView) all.getChildAt(0)).getText().toString());
        assertEquals("10", ((TextView) all.getChildAt(1)).getText().toString());
        assertEquals("3", ((TextView) all.getChildAt(4)).getText().toString());
    }

    @Test
    public void theLineupPageShowsTheCoachAndThePlayers() {
        team.containerVp.setCurrentItem(3);
        MatchTabJobsTest.waitFor(() -> names(team.getWindow().getDecorView()).contains("Dan Hale"));
        // the coach comes in an answer of its own
        TextView coach = team.findViewById(R.id.tv_coach_name);
        // The coach's text is awaited as non-empty before its exact value is compared.
        MatchTabJobsTest.waitFor(() -> coach.getText().length() > 0);
        assertEquals("Tom Reed", coach.getText().toString());
    }

    @Test
    public void theLineupPageShowsTheTeamsPlayersAgainAfterTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1).putExtra("teamId", (java.io.Serializable) 501);
        // A controller of its own is built here because recreate needs one. screen.get() is called
        // afresh in every lambda because recreate replaces the activity instance.
        ActivityController<MatchLibTeamDetailActivity> screen = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible();
        MatchTabJobsTest.waitFor(() -> screen.get().containerVp.getAdapter() != null && "2026".equals(screen.get().getSeasonId()));
        screen.get().containerVp.setCurrentItem(3);
        MatchTabJobsTest.waitFor(() -> names(screen.get().getWindow().getDecorView()).contains("Dan Hale"));

        // as a turn of the phone recreates it
        screen.recreate();
        // After the recreate, the pager adapter and season must be set up again before page 3 can
        // be selected.
        MatchTabJobsTest.waitFor(() -> screen.get().containerVp.getAdapter() != null && "2026".equals(screen.get().getSeasonId()));
        screen.get().containerVp.setCurrentItem(3);
        MatchTabJobsTest.waitFor(() -> names(screen.get().getWindow().getDecorView()).contains("Dan Hale"));
    }

    @Test
    public void aLineupPlayerOpensThePlayersPage() {
        team.containerVp.setCurrentItem(3);
        MatchTabJobsTest.waitFor(() -> names(team.getWindow().getDecorView()).contains("Sam Cole"));
        RecyclerView players = null;
        // If more than one line-up fragment is attached, the last one in the manager's list wins.
        for (androidx.fragment.app.Fragment page : team.getSupportFragmentManager().getFragments()) {
            if (page instanceof MatchLibTeamDetailLineupFooterBallFragment) players = page.getView().findViewById(R.id.rc_player);
        }
        // the page sits in a pager that this host does not lay out: lay the list out at a phone's size
        players.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        players.layout(0, 0, 1080, 1920);
        // row only searches laid-out children, so without the measure and layout above the list
        // would have no child rows to click.
        row(players, "Sam Cole").performClick();

        Intent opened = shadowOf(team).getNextStartedActivity();
        // The target is BasketBallPlayerDetailActivity even though the team was opened with sport
        // 1; the test pins this class.
        assertEquals(BasketBallPlayerDetailActivity.class.getName(), opened.getComponent().getClassName());
        BasketBallPlayerDetailActivity player = Robolectric.buildActivity(BasketBallPlayerDetailActivity.class, opened).setup().visible().get();
        TextView name = player.findViewById(R.id.tv_player_name_cn);
        // The player's name fills in after setup, so it is waited for, and the position is read
        // only once the name is there.
        MatchTabJobsTest.waitFor(() -> "Sam Cole".contentEquals(name.getText()));
        assertEquals("Forward", ((TextView) player.findViewById(R.id.tv_pos_name)).getText().toString());
    }

    /** The names the rows of the lists under this view hold (match host teams, players). */
    static List<String> names(View view) {
        // Works from adapter data, not drawn rows, so items that are not laid out still count.
        // Each of the three getters a row has and that returns non-null adds one name, so a single
        // row can add more than one. The recursion then also reads every child, which lets nested
        // lists add theirs.
        List<String> names = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                for (String getter : new String[]{"getHostTeamName", "getCnName", "getPlayerCnName"}) {
                    try {
                        // A getter the row's class lacks throws NoSuchMethodException, and a
                        // getter that fails throws another ReflectiveOperationException. Both are
                        // caught below and only skip that getter.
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

    /** The row of this list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only the list's current children are searched, so a row off screen or not yet laid out
        // is not found, and the failure message names the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row of " + text);
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given text exactly, or null.
     */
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
