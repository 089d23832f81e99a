/*
 * Drives the hot tournaments of two search screens, a league's follow button and the databank's
 * followed grid against a BackendServer, signing in through UserLoginPresenter where a user is
 * needed. Every screen is built through open or databank and recorded in screens, and teardown
 * destroys them, stops the backend and clears the stored user. waitUntil polls for up to 10
 * seconds of wall time. Between checks it idles the main looper for 50ms and sleeps 20ms, and it
 * fails with its message if the condition never holds. waitForText and waitForView build on
 * waitUntil and return the view that they found.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.news.information.MatchLibFragment;
import com.galvarel.app.score.ui.home.ui.HotSearchActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchSearchActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.UserManager;

/**
 * The searches' hot tournaments: the match library's search shows them and one opens its league, whose follow is
 * stored (the league page and the databank's followed grid read it back) and can be undone; the score search shows
 * them too and one lists its matches; the followed grid, edited and saved, is read back as saved.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTournamentFollowTest {

    private BackendServer backend;
    /**
     * This list is cleared in teardown as well as being reset for each new test instance.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        backend.stop();
        // The stored user is cleared so the next test starts signed out.
        // theScoreSearchsHotTournamentListsItsMatches, for one, never signs in.
        UserManager.clearUserInfo();
    }

    @Test
    public void aHotTournamentOpensItsLeagueWhoseFollowIsStoredAndListed() {
        // This test signs in with a different account from the grid test's, so each one starts
        // from its own followed set.
        signIn("13800000002");
        MatchSearchActivity search = open(MatchSearchActivity.class, null);
        View hot = waitForText(search.getWindow().getDecorView(), "英超");
        hot.performClick();
        View result = waitForView(search.getWindow().getDecorView(), R.id.tv_league_name);
        // The click goes to the whole result row, the RecyclerView's child, not to the league name
        // text.
        rowOf(result).performClick();
        Intent leagueIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(MatchLibDetailActivity.class.getName(), leagueIntent.getComponent().getClassName());

        MatchLibDetailActivity league = open(MatchLibDetailActivity.class, leagueIntent);
        // The test waits until the follow text reads "添加", the not-followed state, before it taps.
        waitUntil("the league is not shown as not followed", () -> "添加".contentEquals(league.followTextTv.getText()));
        league.findViewById(R.id.ll_match_lib_attention).performClick();
        // The toast carries the follow count, 1 of 30 after the first follow.
        waitUntil("the follow is not confirmed", () -> "添加热门成功（1/30)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("- 移除", league.followTextTv.getText().toString());

        // A freshly built databank page reads the followed grid from the backend, so finding the
        // league there shows that the follow was stored.
        assertNotNull("the followed grid does not list the league", waitForText(databank(), "英超"));
        // A second league screen built from the same intent must read the follow back for itself,
        // independent of the first screen's state.
        MatchLibDetailActivity again = open(MatchLibDetailActivity.class, leagueIntent);
        waitUntil("the league is not read back as followed", () -> "- 移除".contentEquals(again.followTextTv.getText()));

        again.findViewById(R.id.ll_match_lib_attention).performClick();
        // Unfollowing brings the count in the toast back to 0 of 30.
        waitUntil("the unfollow is not confirmed", () -> "移出热门成功（0/30)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加", again.followTextTv.getText().toString());
    }

    @Test
    public void theScoreSearchsHotTournamentListsItsMatches() {
        // No sign-in happens here; the score search's hot list is expected to show while signed
        // out.
        HotSearchActivity search = open(HotSearchActivity.class, null);
        View root = search.getWindow().getDecorView();
        waitForText(root, "NBA");
        // Waiting on "NBA" first makes sure the hot list is filled before the league is picked.
        waitForText(root, "英超").performClick();
        assertNotNull("the league's matches are not listed", waitForText(root, "Harbour United"));
        assertNotNull(waitForText(root, "North Town"));
    }

    @Test
    public void theFollowedGridEditedAndSavedIsReadBack() {
        signIn("13800000001");
        View grid = databank();
        View premier = waitForText(grid, "英超");
        assertNotNull(waitForText(grid, "西甲"));
        // The steps run in this order: enter edit mode, delete the league's row, then press done,
        // which raises a save question.
        grid.findViewById(R.id.iv_edit).performClick();
        rowOf(premier).findViewById(R.id.iv_delete).performClick();
        grid.findViewById(R.id.tv_down).performClick();
        // The save question lives in a window of its own, so every window root is searched and the
        // first confirm button found is kept.
        idle();
        View confirm = null;
        for (View window : windows()) {
            confirm = confirm != null ? confirm : window.findViewById(R.id.news_dialog_confirm);
        }
        assertNotNull("no save question", confirm);
        confirm.performClick();
        waitUntil("the save is not confirmed", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // The grid is rebuilt from scratch so that what it shows comes from the saved state.
        View readBack = databank();
        waitForText(readBack, "西甲");
        assertNotNull(waitForText(readBack, "NBA"));
        // findText is called directly instead of waiting, since the removed league is expected to
        // be absent.
        assertNull("the removed league is still listed", MatchFilterTest.findText(readBack, "英超"));
    }

    /** The INFORMATION tab's databank page, freshly opened (its followed grid read from the backend). */
    private View databank() {
        // Each call builds a new host activity, so the fragment loads its grid fresh every time.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        screens.add(host);
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        screens.add(controller);
        return controller.get();
    }

    private static void signIn(String account) {
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass(account, "demo1234", "86");
        waitUntil("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    private static List<View> windows() {
        // The window roots are read from WindowManagerGlobal's private mViews field and copied, so
        // the loop over them does not iterate the live list.
        List<View> all = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        return new ArrayList<>(all);
    }

    /** The list row (the child of its RecyclerView) that holds view. */
    private static View rowOf(View view) {
        View row = view;
        // If no RecyclerView lies above the view, the climb reaches the window root, whose parent
        // is not a View, and the cast throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitUntil(String what, BooleanSupplier done) {
        // The deadline is wall-clock time, not looper time, because backend answers come back on
        // real threads.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static View waitForText(View root, String text) {
        View[] found = new View[1];
        // The lambda keeps its hit in the one-element array, so the found view is returned without
        // searching a second time.
        waitUntil("not shown: " + text, () -> (found[0] = MatchFilterTest.findText(root, text)) != null);
        return found[0];
    }

    private static View waitForView(View root, int id) {
        View[] found = new View[1];
        // The view must both exist in the tree and be shown, since a view can be present while
        // still hidden.
        waitUntil("not shown: " + id, () -> (found[0] = root.findViewById(id)) != null && found[0].isShown());
        return found[0];
    }
}
