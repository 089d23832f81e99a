/*
 * Covers parts of the match tab that arrive from start-up fetches. MainVM.getMatchTabList delivers
 * league tabs into the TabEventHub singleton, and the league strip of MatchHomeFragment or of its
 * basketball page shows them. Tapping a league must then filter the list, and the data-tracking
 * banner must list the teams' form. TabEventHub outlives each test, so the after-test hook resets
 * it. waitFor polls for up to 15 s, drawn forces a draw pass, and shown searches the visible view
 * tree for an exact text.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.base.common.api.bean.MatchTabBean;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.MatchTopBasketLeagueFragment;
import com.galvarel.app.xmsport.ui.vm.MainVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.TabEventHub;

/**
 * The MATCH tab's parts that the start fetches: the football index's league tabs (MainVM.getMatchTabList, as the main
 * screen asks at its start) and the football data-tracking banner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLeagueTabsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // the hub outlives the screens: the next test starts without league tabs, as a fresh start does
        TabEventHub.instance.post(new MatchTabBean());
        // The picked league is also cleared. The idle then runs any main-looper tasks these calls
        // queued, so they do not spill into the next test, and only after that is the backend
        // stopped.
        TabEventHub.instance.getSelectedLeague().setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Hosts a fresh MatchHomeFragment with empty arguments in a bare activity. commitNow means the
     * fragment's view already exists when this returns.
     */
    private static MatchHomeFragment openMatchTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        MatchHomeFragment fragment = new MatchHomeFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theLeagueTabsFromTheStartListOnlyThePickedLeaguesMatches() {
        // The fetch runs the way the main screen runs it at its start. Its tabs land in the hub,
        // and the test waits for all four.
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        waitFor("no league tabs come", () -> TabEventHub.instance.getLeagueTabs().size() == 4);

        MatchHomeFragment fragment = openMatchTab();
        waitFor("the league tabs do not show", () -> {
            SlidingTabLayout strip = fragment.getView().findViewById(R.id.sTabLayoutLeague);
            return strip != null && strip.isShown() && strip.getTabCount() == 4;
        });
        SlidingTabLayout leagues = fragment.getView().findViewById(R.id.sTabLayoutLeague);
        // Tab 0 is 全部 and tab 2 is Serie A, so index 2 is the one tapped below.
        assertEquals("全部", leagues.getTitleView(0).getText().toString());
        assertEquals("Serie A", leagues.getTitleView(2).getText().toString());
        // Before the tap, the whole list must show North Town, which the league filter is expected
        // to hide later.
        waitFor("the whole list does not show", () -> shown(fragment.getView(), "North Town"));

        leagues.getTitleView(2).performClick();
        // the league's page slides in as the screen is drawn
        waitFor("Serie A's matches do not show", () -> drawn(fragment.getView()) && shown(fragment.getView(), "Lakeside")
                && shown(fragment.getView(), "Stone Bridge"));
        // drawn always returns true and serves only to force a draw on each poll. North Town must
        // disappear once Serie A's teams are showing.
        waitFor("another league's match is still listed", () -> drawn(fragment.getView()) && !shown(fragment.getView(), "North Town"));
        // Harbour United must not show under Serie A either.
        assertFalse(shown(fragment.getView(), "Harbour United"));
    }

    @Test
    public void basketballLeagueTabsThatComeAfterTheScreenOpenedPickTheirLeague() {
        // The controller is kept so the test can later drive a pause and resume.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        MatchHomeFragment fragment = new MatchHomeFragment();
        fragment.setArguments(new Bundle());
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SlidingTabLayout sports = fragment.getView().findViewById(R.id.scoreTabLayout);
        // Sports tab index 1 is tapped, and the basketball list is recognised by Capital Hawks.
        sports.getTitleView(1).performClick();
        waitFor("the basketball list does not show", () -> shown(fragment.getView(), "Capital Hawks"));
        MatchTopBasketLeagueFragment basketball = null;
        // The last MatchTopBasketLeagueFragment among the child fragments is taken. If there is
        // none, basketball stays null and the lookup of its strip fails.
        for (androidx.fragment.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof MatchTopBasketLeagueFragment) basketball = (MatchTopBasketLeagueFragment) page;
        }

        // the league tabs come while the basketball page is open, and show as it resumes
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        waitFor("no league tabs come", () -> TabEventHub.instance.getLeagueTabs().size() == 4);
        screen.pause().resume();
        SlidingTabLayout leagues = basketball.getView().findViewById(R.id.sTabLayoutLeague);
        waitFor("the league tabs do not show", () -> leagues.isShown() && leagues.getTabCount() == 4);

        leagues.getTitleView(2).performClick();
        // This check runs directly after the click with no wait, so the click must write the
        // picked league into the hub at once.
        assertEquals("Serie A", TabEventHub.instance.getSelectedLeague().getValue().name);
        assertTrue(basketball.isCurLeagueTab());
    }

    @Test
    public void theDataTrackingBannerShowsTheTeamsForm() {
        MatchHomeFragment fragment = openMatchTab();
        // The private field recyclerView is read by reflection, so the lookup depends on that
        // field name.
        RecyclerView rows = ReflectionHelpers.getField(fragment, "recyclerView");
        // The data holds five tracking rows, and each one is cast to TeamDataTrackingV3 to read
        // its description.
        waitFor("the data tracking does not show", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        List<String> texts = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            texts.add(((TeamDataTracking.TeamDataTrackingV3) row).getTypeDes());
        }
        assertEquals("Red Town 近2场全胜", texts.get(0));
        assertTrue(texts.contains("Lakeside 连续2场小球"));
        assertEquals(View.VISIBLE, ((View) fragment.getView().findViewById(R.id.ll_banner_container)).getVisibility());
    }

    /**
     * The condition is checked first, so a condition that is already true returns without idling.
     * Otherwise each round idles the main looper for 50 ms and sleeps 10 ms. Only after 15 s of
     * wall time does it throw with the given message.
     */
    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the screen once (a pager's page scrolls in as it is drawn); always true. */
    private static boolean drawn(View root) {
        // The bitmap is at least 1x1 because createBitmap rejects zero sizes. Drawing the root
        // into it runs a draw pass over the whole tree.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return true;
    }

    /** Whether a text of the screen reads this and takes room on it. */
    private static boolean shown(View view, String text) {
        // A view counts only when it is shown and has a non-empty visible rectangle on screen. A
        // hidden or clipped parent therefore excludes its whole subtree. The text must match
        // exactly, not as a substring.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
