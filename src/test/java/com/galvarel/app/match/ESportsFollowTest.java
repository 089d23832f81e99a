/*
 * Each test starts a stub backend from a data directory, signs a user in or out through
 * `UserManager`, and then drives either the app's view models or the e-sports home fragment on
 * Robolectric's main looper. The view-model test follows match 80001 through `CommonMatchVM` and
 * reads the follows back through a new `MatchListVM`. The signed-out test taps a star, expects the
 * login screen, then posts the sign-in on `LiveEventBus` and checks that the same fragment and a
 * freshly opened one both mark the star. `await` is the shared way to wait: it idles the looper
 * until a view model's result is set.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.match.vm.MatchListVM;
import com.galvarel.app.score.MatchTabJobsTest;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.UserManager;

/**
 * Following an e-sports match lists it under the signed-in user's 关注; cancelling takes it off. A star tapped signed out
 * follows its match once signed in. A game's list with no matches is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ESportsFollowTest {
    /**
     * A new server is started for each test and stopped after it, so no server outlives a test.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // JUnit runs `@After` even when the test fails, so a failed test still stops its server.
        backend.stop();
    }

    @Test
    public void aFollowedMatchIsListedUnderTheUsersFollowsUntilCancelled() {
        // Following needs a signed-in user; `signIn` keeps the returned user's token and info in
        // `UserManager` before any follow call.
        ESportsTestSupport.signIn(app);

        CommonMatchVM match = new CommonMatchVM(app);
        // Follows match 80001 of game 8; the add result carries the match id back, which the next
        // line checks.
        match.addCollection(8, "80001");
        assertEquals("80001", await(match.addCollectionResult).getData());
        MatchListVM list = new MatchListVM(app);
        list.getCollectionList(8, false);
        List<MatchItem> follows = await(list.getMatchListResult).getData();
        assertEquals(1, follows.size());
        // Team Azure is the host team of match 80001 in the stub data (the list test opens 80001
        // from Team Azure's row).
        assertEquals("Team Azure", follows.get(0).getHostName());

        match.cancelCollection(8, "80001");
        assertEquals("80001", await(match.cancelCollectionResult).getData());
        // A new view model is used because `await` returns as soon as the `LiveData` holds any
        // value: reusing `list` would hand back the earlier one-item answer at once.
        MatchListVM again = new MatchListVM(app);
        again.getCollectionList(8, false);
        assertTrue(await(again.getMatchListResult).getData().isEmpty());
    }

    @Test
    public void aMatchStarredSignedOutIsFollowedOnceSignedInListedUnderFollowsAndStarredAfterAReload() {
        // With no user kept, tapping a star has to send the user to the login screen instead of
        // following.
        UserManager.clearUser();
        MatchHomeESportsFragment home = openTab();
        tapStar(home.getView(), "Team Jade");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // signed in as the login screen does it: the user kept, then its sign-in told
        LiveEventBus.get("KEY_UserLoginSuccess").post(ESportsTestSupport.signIn(app));
        // The fragment opened before sign-in stays on screen; its star turns selected only once
        // the posted sign-in has been handled and the follow has gone through, which `waitFor`
        // polls for up to 15 s.
        MatchTabJobsTest.waitFor(() -> star(home.getView(), "Team Jade").isSelected());

        // A second host and fragment are built, so the star state comes from a fresh load of the
        // list and not from the view tapped earlier.
        MatchHomeESportsFragment reloaded = openTab();
        assertTrue("a reloaded list does not show the follow", star(reloaded.getView(), "Team Jade").isSelected());
        assertFalse(star(reloaded.getView(), "Team Azure").isSelected());
        // Page 0 of the home pager holds its own `vp_match_sub` pager of lists; that inner pager
        // is read from page 0's fragment view.
        ViewPager lists = ((FragmentStatePagerAdapter) ((ViewPager) reloaded.getView().findViewById(R.id.vp_match_home))
                .getAdapter()).getItem(0).getView().findViewById(R.id.vp_match_sub);
        // Page 4 of the inner pager is the follows list (关注); `false` switches to it without
        // scrolling, so its view exists at once.
        lists.setCurrentItem(4, false);
        View follows = ((FragmentStatePagerAdapter) lists.getAdapter()).getItem(4).getView();
        assertNotNull("the followed match is not listed under 关注", ESportsTestSupport.waitForText(follows, "Team Jade"));
    }

    /**
     * Hosts a new e-sports home fragment in a fresh `Host` activity and returns only once Team
     * Jade's row is shown, so callers can look up its star.
     */
    private static MatchHomeESportsFragment openTab() {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment home = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertNotNull(ESportsTestSupport.waitForText(home.getView(), "Team Jade"));
        return home;
    }

    /** The star of the shown row whose host team is this one. */
    private static ShineButton star(View page, String hostName) {
        // The name must be shown: `find` returns null otherwise and the climb below fails. The
        // loop walks up from the text view to the row's item view, the direct child of the
        // `RecyclerView`.
        View row = ESportsTestSupport.find(page, hostName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.hisfrStarIv);
    }

    private static void tapStar(View page, String hostName) {
        star(page, hostName).performClick();
        // Runs the main-looper tasks the click queued, such as starting the login screen, before
        // the caller checks what happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGameWithoutMatchesListsNothingRatherThanFailing() {
        MatchListVM list = new MatchListVM(app);
        // Asks for game 99's matches on one date; the test expects a successful answer with an
        // empty list, not a failure.
        list.getMatchList("2026-12-15", 99, 0, false, -1);
        ApiResult<List<MatchItem>> result = await(list.getMatchListResult);
        assertTrue(result.isSuccess());
        assertTrue(result.getData().isEmpty());
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms between checks so results
     * posted from other threads can land. It returns the first non-null value, which may be one
     * set before the call.
     */
    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> holder) {
        long end = System.currentTimeMillis() + 10000;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of leaving the wait early with no answer.
                throw new AssertionError(e);
            }
        }
        // On timeout the value is still null and the test fails with "no answer".
        assertNotNull("no answer", holder.getValue());
        return holder.getValue();
    }
}
