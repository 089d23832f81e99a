/*
 * Opens the team detail screen from intents built by hand, with sportId and teamId put as
 * Serializable integers, against a local backend started for each test. Tests poll the main looper
 * until names or views appear and then check the screen's state. They cover the default season and
 * the pager's four pages, the empty transfer text of a team without transfers, the honors dialog
 * surviving a recreate, and, at a phone's size, the pager starting below the title text.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** The team detail screen, opened with the extras a match's team logo sends, shows the team, its default season and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibTeamDetailTest {

    /**
     * Started before and stopped after each test; every screen here loads from it.
     */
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
    public void aTeamOpensWithItsNameAndDefaultSeason() {
        // what the route "/SCORE/MatchLibDetailTeamActivity" carries from FootballMatchActivity's host logo
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1)
                .putExtra("teamId", (java.io.Serializable) 501);
        // visible() attaches the window, so the views get laid out.
        MatchLibTeamDetailActivity activity = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible().get();

        // This wait is written out by hand: for up to ten seconds it advances the main looper's
        // clock by 20 ms and sleeps 20 ms of real time, so both posted work and the backend's
        // answers get their turn.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (activity.containerVp.getAdapter() == null
                || !"Red Town".equals(activity.nameCnTv.getText().toString()))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of leaving the loop quietly.
                throw new AssertionError(e);
            }
        }
        // Asserted again after the loop, because running out of time leaves the loop without
        // failing.
        assertEquals("Red Town", activity.nameCnTv.getText().toString());
        assertEquals("2026", activity.getSeasonId());
        // The team screen's pager carries four pages.
        assertEquals(4, activity.containerVp.getAdapter().getCount());
    }

    @Test
    public void aTeamWithoutTransfersShowsItsSummaryWithNoTransfers() {
        // Team 502 is Blue City, which has no transfers in the served data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1).putExtra("teamId", (java.io.Serializable) 502);
        MatchLibTeamDetailActivity team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> "Blue City".contentEquals(team.nameCnTv.getText()));
        // Blue City has no transfers this season: the summary's transfer part shows its empty text
        MatchTabJobsTest.waitFor(() -> team.findViewById(R.id.ll_zhuanhuijilu) != null
                && ((android.view.ViewGroup) team.findViewById(R.id.ll_zhuanhuijilu)).getChildAt(2).isShown());
        // Both children are picked by position: child 1 must be GONE while child 2, the empty
        // text, is shown.
        assertEquals(android.view.View.GONE, ((android.view.ViewGroup) team.findViewById(R.id.ll_zhuanhuijilu)).getChildAt(1).getVisibility());
    }

    @Test
    public void theHonorsDialogKeepsItsHonorsWhenTheScreenIsBuiltAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1).putExtra("teamId", (java.io.Serializable) 501);
        // The controller is kept rather than the activity, because recreate replaces the activity
        // and screen.get() then returns the new one.
        ActivityController<MatchLibTeamDetailActivity> screen = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible();
        // the summary lists the team's honors, with a link to all of them
        MatchTabJobsTest.waitFor(() -> screen.get().findViewById(R.id.ll_histrotyhonor) != null && "Premier League".contentEquals(
                ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.ll_histrotyhonor)).getChildAt(0)).getChildAt(0)).getChildAt(1)).getText()));
        // Opens the honors dialog, which honors() looks up by the tag "dialog".
        screen.get().findViewById(R.id.tv_showhistory).performClick();
        MatchTabJobsTest.waitFor(() -> honors(screen.get()) != null);
        // The served data gives this team a single honor.
        assertEquals(1, honors(screen.get()).getAdapter().getItemCount());

        // a turn of the phone builds the screen again, and the dialog with it
        screen.recreate();
        // recreate destroys the activity and restores its fragments, so the dialog returns without
        // a new tap, and its list must again hold the one honor.
        MatchTabJobsTest.waitFor(() -> honors(screen.get()) != null);
        assertEquals(1, honors(screen.get()).getAdapter().getItemCount());
        // This test drove its own controller, so it tears it down itself.
        screen.pause().stop().destroy();
    }

    /** The honors list of the dialog shown over the team, once its view is built. */
    private static RecyclerView honors(MatchLibTeamDetailActivity team) {
        // Null until the fragment tagged "dialog" is the honors dialog and its view exists, so
        // callers can poll.
        Fragment dialog = team.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog instanceof MatchLibTeamDetailInfoHistoryDialog && dialog.getView() != null
                ? dialog.getView().findViewById(R.id.rc_history) : null;
    }

    /**
     * A fixed phone size with native graphics gives real heights, so the on-screen checks below
     * measure as on a device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts as tall as on a phone
    public void atAPhonesSizeTheSummaryStandsUnderTheTitleBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", (java.io.Serializable) 1).putExtra("teamId", (java.io.Serializable) 501);
        MatchLibTeamDetailActivity team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible().get();
        // Waits until the pager's shown page holds the named player's row, found through the
        // helper of the basketball pages test.
        MatchTabJobsTest.waitFor(() -> BasketballLibraryPagesTest.shown(team.containerVp, "Ray Dunn") != null);
        MatchLibDetailTest.assertWholeOnScreen(BasketballLibraryPagesTest.shown(team.containerVp, "Ray Dunn"));
        // The pager's top on screen must be at or below the title text's bottom, its top plus its
        // height, so the title bar covers none of the summary.
        assertTrue(MatchLibDetailTest.screenTop(team.containerVp) >= MatchLibDetailTest.screenTop(team.titleLeagueNameTv) + team.titleLeagueNameTv.getHeight());
    }
}
