/*
 * Robolectric tests of the match library fragment against the stub backend, run both signed out
 * and signed in, with the host, backend and user cleared after each test. Two tests seed extra
 * followed leagues with backend.add before signing in, so the follow list that loads includes
 * them. One of these folds My follow, enters edit mode, saves through the confirm dialog, and
 * checks that the stored follow list still names both seeded leagues. The other switches to the
 * third sport tab, enters edit mode, and checks which drawable resource the seeded e-sport
 * league's selector shows.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.MatchLibFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import backend.BackendServer;
import unnamed.ConfirmDialog;

/** The INFORMATION tab's databank lists the leagues of the chosen sport and region. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void theDatabankListsItsLeagues() {
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // This text is awaited without signing in, so it must come from the signed-out load.
        NewsScreens.waitFor(fragment.getView(), "国际赛事");
    }

    @Test
    public void aSignedInUsersFollowedLeaguesFillMyFollowGrid() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // This league name is awaited only after sign-in, as an entry of the signed-in user's
        // follow grid.
        NewsScreens.waitFor(fragment.getView(), "西甲");
    }

    /** With My follow folded to its first row, saving an edit keeps the followed leagues that the fold hides. */
    @Test
    public void savingAnEditWithMyFollowFoldedKeepsTheHiddenLeagues() {
        // Two more follows for user 10001 are seeded before the fragment loads, so the follow list
        // holds enough leagues for the fold to hide some.
        backend.add("-score/v10/followTournament/list", Map.of("id", 4, "userId", "10001", "tournamentId", 60, "seasonId", 6026,
                "cnName", "世界杯", "cnAlias", "世界杯", "sportId", 1, "sportType", 1, "type", 1, "sortNum", 4));
        backend.add("-score/v10/followTournament/list", Map.of("id", 5, "userId", "10001", "tournamentId", 61, "seasonId", 6126,
                "cnName", "欧冠", "cnAlias", "欧冠", "sportId", 1, "sportType", 1, "type", 1, "sortNum", 5));
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for the second seeded league ensures that the follow list has loaded before the
        // fold is pressed.
        NewsScreens.waitFor(fragment.getView(), "欧冠");

        // The order matters: fold first, then edit, then done, so that the save runs while the
        // seeded leagues are hidden by the fold.
        fragment.getView().findViewById(R.id.iv_xiala_hotpoint_2).performClick();
        fragment.getView().findViewById(R.id.iv_edit).performClick();
        fragment.getView().findViewById(R.id.tv_down).performClick();
        // The save is confirmed through a ConfirmDialog; the check also requires that it is
        // showing, not merely created.
        NewsScreens.waitUntil("the save is not asked", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.news_dialog_confirm).performClick();

        // answered counts the backend's replies on that path, so at least one means the save
        // request was handled.
        NewsScreens.waitUntil("the save is not answered", () -> backend.answered("-score/v10/followTournament/set") >= 1);
        // The stored follow list is read back after the save; both seeded names must still be in
        // it.
        String stored = backend.recordsJson("-score/v10/followTournament/list");
        assertTrue(stored, stored.contains("世界杯") && stored.contains("欧冠"));
    }

    /** In edit mode a followed e-sport league's selector shows the followed icon, the one a followed league row shows. */
    @Test
    public void aFollowedESportLeagueShowsTheFollowedIconInEditMode() {
        // The seeded league has sportType 6 and isEdit 1, which places it under a different sport
        // tab from the football leagues.
        backend.add("-score/v10/followTournament/list", Map.of("id", 6, "userId", "10001", "tournamentId", 601,
                "cnName", "DPC Europe", "cnAlias", "DPC", "sportId", 6, "sportType", 6, "type", 1, "sortNum", 4, "isEdit", 1));
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewsScreens.waitFor(fragment.getView(), "英超");

        ((ViewGroup) fragment.getView().findViewById(R.id.tab_match)).getChildAt(2).performClick();
        // The seeded league must appear once the third sport tab is selected.
        NewsScreens.waitFor(fragment.getView(), "DPC Europe");
        fragment.getView().findViewById(R.id.iv_edit).performClick();
        // Idling lets edit mode rebind its rows before the selector is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The league is looked up again because edit mode may have rebound its row.
        View league = NewsScreens.waitFor(fragment.getView(), "DPC Europe");
        // The selector is taken from the same parent as the league's name, so it belongs to that
        // league's row.
        ImageView selector = ((View) league.getParent()).findViewById(R.id.iv_selector);
        // getCreatedFromResId reports which resource the drawable was loaded from; it must be
        // ic_can_not_edit.
        assertEquals(R.drawable.ic_can_not_edit, shadowOf(selector.getDrawable()).getCreatedFromResId());
    }
}
