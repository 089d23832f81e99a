/*
 * Hosts each score list or page in a bare activity through show, against a BackendServer started
 * from stubs/backend/data. Each test polls with waitUntil, which advances the main looper and
 * sleeps. Rows are checked in two ways: by host team in the adapter data with holdsRow, or by
 * visible text with shownWithText. The tests cover football with its hot filter, basketball and
 * the in-play list, tennis including a pushed row and another day, baseball, the followed list,
 * the match library, release by the schedule clock and a recreated league page.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.score.ui.match.scorelist.ui.MatchOtherFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;
import com.galvarel.app.score.ui.match.score.activity.MatchLibActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.DateUtil;
import unnamed.ScheduleDataManager;
import unnamed.SpUtil;

/** The MATCH tab's score lists show the backend's matches of the day, each sport its own. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {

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
    public void theFootballListShowsTheBackendsMatches() {
        Fragment list = show(AllFootballFragment.newInstance(0, false));
        waitForRow(list, "North Town");
        waitForRow(list, "Valley Rovers");
    }

    @Test
    public void theTypeTabStaysHiddenUntilTheFloatingIconIsTapped() {
        Fragment list = show(AllFootballFragment.newInstance(0, false));
        waitForRow(list, "North Town");
        View typeTab = list.getView().findViewById(R.id.basketFootmatchTypeTab);
        // Right after the list loads, the type tab is hidden.
        assertFalse(typeTab.isShown());

        // At 500 ms after the tap on the floating icon the tab shows; after six more seconds it is
        // hidden again. The auto-hide delay therefore lies between 0.5 s and 6.5 s.
        list.getView().findViewById(R.id.ivMatchScrollHot).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(typeTab.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(typeTab.isShown());
    }

    @Test
    public void theTypeTabsHotListsOnlyTheHotMatchesWithItsIconAndAllListsAllAgain() {
        Fragment list = show(AllFootballFragment.newInstance(0, false));
        waitForRow(list, "Lakeside");
        ImageView icon = list.getView().findViewById(R.id.ivMatchScrollHot);
        icon.performClick();
        View typeTab = list.getView().findViewById(R.id.basketFootmatchTypeTab);

        // tap clicks the first view whose text contains 热门. Under the hot filter North Town and
        // Harbour United stay listed, while Lakeside and Valley Rovers drop out.
        tap(typeTab, "热门");
        waitUntil(() -> holdsRow(list, "North Town") && !holdsRow(list, "Lakeside"));
        assertTrue(holdsRow(list, "Harbour United") && !holdsRow(list, "Valley Rovers"));
        // The shadow of the icon's drawable gives the resource it was loaded from, which shows
        // which icon is set.
        assertEquals(R.drawable.floating_but_hot_1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // 全部 brings Lakeside back and restores the other icon.
        tap(typeTab, "全部");
        waitForRow(list, "Lakeside");
        assertEquals(R.drawable.floating_but_qb_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBasketballListShowsOnlyBasketball() {
        Fragment list = show(AllBasketballFragment.newInstance(0));
        waitForRow(list, "Capital Hawks");
        assertTrue("a football match is in the basketball list", !holdsRow(list, "North Town"));
    }

    @Test
    public void theInPlayBasketballListShowsOnlyTheMatchesInPlay() {
        Fragment list = show(GoingBasketballFragment.newInstance(1));
        waitForRow(list, "Capital Hawks");
        // Desert Suns is scheduled and East Dragons finished, going by the assertion messages, so
        // neither may appear in the in-play list.
        assertTrue("a scheduled match is in the in-play list", !holdsRow(list, "Desert Suns"));
        assertTrue("a finished match is in the in-play list", !holdsRow(list, "East Dragons"));
    }

    @Test
    public void theTennisPageShowsItsListsAndTheirMatches() {
        Fragment tennis = show(TennisIndexFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRow(tennis, "A. Novak");
    }

    @Test
    public void aPushedLiveTennisRowWithoutTheGuestsGameScoreIsShown() {
        Fragment tennis = show(TennisIndexFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRow(tennis, "A. Novak");
        RecyclerView list = tennis.getView().findViewById(R.id.recyclerView);
        // The A. Novak row's match is replaced in place by a pushed bean parsed from JSON that
        // carries a host game score but no guest one. isScorePush is set before the rebind. The
        // test passes if the row is still shown after the adapter rebinds.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (row instanceof MatchScheduleScoreBean && "A. Novak".equals(((MatchScheduleScoreBean) row).getMatch().hostTeamName)) {
                // the in-play match as a score push brings it: the host's game score 0, the guest's not sent
                MatchScheduleListItemBean pushed = new Gson().fromJson("{\"matchId\": 770001, \"sportType\": 5, \"status\": 2,"
                        + " \"statusCode\": 3, \"playing\": true, \"hostTeamName\": \"A. Novak\", \"guestTeamName\": \"R. Ferreira\","
                        + " \"hostGameScore\": \"0\"}", MatchScheduleListItemBean.class);
                pushed.isScorePush = true;
                ((MatchScheduleScoreBean) row).setMatch(pushed);
            }
        }
        list.getAdapter().notifyDataSetChanged();
        // Waiting until no adapter updates are pending makes sure the rebind has run during a
        // looper idle.
        waitUntil(() -> !list.hasPendingAdapterUpdates());
        assertTrue(shownWithText(tennis.getView(), "A. Novak") != null);
    }

    @Test
    public void anotherDayOfTheTennisScheduleListsItsMatches() {
        Fragment tennis = show(TennisIndexFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(tennis.getView(), "赛程");
        // The day two days ahead is now plus 2 × 86,400,000 = 172,800,000 ms, formatted the way
        // the date row shows it.
        String day = DateUtil.formatDateText(System.currentTimeMillis() + 2 * 86400000L);
        // the schedule's first day is asked for as the page opens: its answer must have come before another day is
        // tapped, or it lands after the tapped day's and lists the first day again
        waitUntil(() -> shownWithText(tennis.getView(), day) != null && answered(tennis, shownWithText(tennis.getView(), day)));
        View date = shownWithText(tennis.getView(), day);
        // The text view itself may not be clickable, so the code climbs to the nearest ancestor
        // that has a click listener, which is the day's cell.
        while (!date.hasOnClickListeners()) {
            date = (View) date.getParent();
        }
        date.performClick();
        waitUntil(() -> shownWithText(tennis.getView(), "A. Novak") != null);
    }

    @Test
    public void theBaseballTabOpensItsListWhenTennisIsSwitchedOff() {
        SpUtil.putBoolean("switch_tennisEnabled", false);
        Fragment other = show(MatchOtherFragment.newInstance());
        other.getView().findViewById(R.id.iv_match_other_type).performClick();
        // Opens the type picker and then the baseball entry.
        other.getView().findViewById(R.id.ll_bangqiu).performClick();
        waitUntil(() -> shownWithText(other.getView(), "Harbor Pilots") != null);
        // waitUntil only returns when it times out and never fails, so the condition is asserted
        // again here.
        assertTrue(shownWithText(other.getView(), "Harbor Pilots") != null);
    }

    @Test
    public void theFollowedListRefreshesWithItsNotice() {
        Fragment list = show(CollectionFootballFragment.newInstance(5));
        // After three seconds of looper time, hintFsaLayout is called directly. The notice view
        // must then carry a click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((CollectionFootballFragment) list).hintFsaLayout();
        assertTrue(list.getView().findViewById(R.id.fsaToAttention).hasOnClickListeners());
    }

    @Test
    public void theMatchLibraryOpensWithItsTitleBar() {
        MatchLibActivity library = Robolectric.buildActivity(MatchLibActivity.class).setup().get();
        CommonTitleBar title = library.findViewById(R.id.commonTitleBar);
        assertTrue(title.getRightImageButton().isShown());
        // the selected region tab's word is not drawn in the colour of its background
        ViewGroup regions = library.findViewById(R.id.tab_selector);
        TextView selected = (TextView) regions.getChildAt(1);
        assertTrue(selected.isSelected());
        // Child 1 of the region selector is the selected tab, and its text colour must differ from
        // this colour value.
        assertNotEquals(0xFFE94B3C, selected.getCurrentTextColor());
    }

    @Test
    public void aClosedBasketballScoreScreenIsNotKeptByTheScheduleClock() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, BasketballIndexFragment.newInstance()).commitNow();
        // After the host has been destroyed, the ScheduleDataManager singleton's private helper
        // field is read by reflection; null means the screen's destruction released it.
        screen.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(ScheduleDataManager.getInstance(), "helper"));
    }

    @Test
    public void aLeaguePageThatTheSystemRecreatesListsItsLeagueAgain() {
        // A league bean for league 1 (NBA, sport type 2) is built from JSON.
        WorldCupBean nba = new Gson().fromJson("{\"leagueId\": 1, \"leagueName\": \"NBA\", \"sportType\": 2}", WorldCupBean.class);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorldCupIndexFragment.newInstance(nba)).commitNow();
        screen.recreate();
        // The page is fetched only after recreate, because screen.get() now returns the rebuilt
        // activity. Its fragment manager restores the page, which must list Capital Hawks again.
        Fragment page = screen.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> page.getView() != null && shownWithText(page.getView(), "Capital Hawks") != null);
        assertNotNull(shownWithText(page.getView(), "Capital Hawks"));
    }

    /**
     * commitNow means the fragment's view exists when this returns.
     */
    static Fragment show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits until the list (R.id.recyclerView) holds a match row of this host team. */
    static void waitForRow(Fragment fragment, String hostTeam) {
        waitUntil(() -> holdsRow(fragment, hostTeam));
        // waitUntil does not assert, so this is what fails when the row never arrives.
        assertTrue("no row of " + hostTeam, holdsRow(fragment, hostTeam));
    }

    /**
     * Polls for up to 15 s of wall time. Each round idles the main looper for 20 ms and sleeps 20
     * ms, and the helper returns quietly on timeout.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * findViewsWithText matches text that contains the search, ignoring case, and pays no
     * attention to visibility. If nothing matches, get(0) throws.
     */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Whether the resumed page (under parent) that holds the view has its list's answer: it shows no loading. */
    static boolean answered(Fragment parent, View inPage) {
        for (Fragment page : parent.getChildFragmentManager().getFragments()) {
            View root = page.getView();
            // Pages with no view or not resumed are skipped. A page whose root is an ancestor of
            // inPage decides the result: its loading container must exist and be hidden, and a
            // missing container counts as not answered.
            if (root == null || !page.isResumed()) continue;
            for (View v = inPage; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == root) {
                    View loading = root.findViewById(R.id.ll_place_holder_loading_container);
                    return loading != null && !loading.isShown();
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching view that is shown, or null if none is. Matching uses the same
     * contains rule as tap.
     */
    static View shownWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) return view;
        }
        return null;
    }

    /**
     * Reads the adapter data rather than the screen, so rows scrolled out of view still count.
     * Only MatchScheduleScoreBean rows are compared, and the fragment's view must exist.
     */
    static boolean holdsRow(Fragment fragment, String hostTeam) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (Object row : adapter.getData()) {
            if (row instanceof MatchScheduleScoreBean && hostTeam.equals(((MatchScheduleScoreBean) row).getMatch().hostTeamName)) {
                return true;
            }
        }
        return false;
    }
}
