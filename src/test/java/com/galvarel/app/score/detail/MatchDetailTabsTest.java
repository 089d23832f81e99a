/*
 * Robolectric tests that open the football match detail the way the score lists do and check what
 * each tab shows once the stub backend has answered. Each test starts a fresh backend, and openTab
 * starts the detail activity from the intent the navigator fires. It then selects tabs in order
 * until a resumed page of the wanted class has a view. Every controller openTab builds goes into
 * the shared static screens list, which the teardown closes before stopping the backend. Tests
 * that close a screen themselves remove it from that list first. Some tests follow a tap into
 * IndexDetailActivity or IndexHistoryDetailActivity, or build CompanyActivity directly, and all
 * polling goes through FootballMatchChatTest.waitFor.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.ui.detail.activity.CompanyActivity;
import com.galvarel.app.score.ui.detail.activity.IndexDetailActivity;
import com.galvarel.app.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.galvarel.app.score.ui.detail.fragment.CompanyListFragment;
import com.galvarel.app.score.ui.detail.fragment.FBBasicAnaFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchTipsFragment;
import com.galvarel.app.score.ui.detail.vm.AnalysisFbVM;
import com.galvarel.app.score.ui.match.dialog.IndexCompanySelectDialog;
import com.galdanex.sports.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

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
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.LiveRoomNavigator;
import unnamed.MatchTeamInfo2;
import unnamed.SpUtil;

/**
 * The football detail's own tabs, each opened from the activity the score list starts: events, statistics, analysis, tips,
 * odds history; and the odds company lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTabsTest {

    /**
     * Replaced before every test and stopped after it, so no test sees a server left over from
     * another.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // a match screen left open would still lay out (a late answer) while the next test starts
        for (ActivityController<?> screen : screens) {
            // Follows the legal lifecycle order from the resumed state; Robolectric's controller
            // rejects jumping straight to destroy.
            screen.pause().stop().destroy();
        }
        // The list is static and so lives across tests; without clearing, the next teardown would
        // try to destroy the same controllers again.
        screens.clear();
        backend.stop();
    }

    /**
     * Static because openTab is static; it holds every screen opened in the current test, and is
     * emptied by the teardown or by tests that close a screen early.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the match as the lists do and turns to the tab whose page is of the given class. */
    static <T extends Fragment> T openTab(int matchId, int sport, Class<T> page) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Written before navigating, so every test opens the detail under the same setting of this
        // preference.
        SpUtil.putBoolean("switch_live_material", false);
        LiveRoomNavigator.openMatchDetail(app, matchId, sport);
        // Robolectric records started intents instead of launching them, so the activity the
        // navigator chose is built here from its intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(detail.getComponent().getClassName());
        // setup() runs create, start and resume, and visible() attaches the window so that views
        // are measured and laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, detail).setup().visible();
        screens.add(controller);
        FragmentActivity activity = (FragmentActivity) controller.get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor("the match's tabs do not show", () -> tabs.getTabCount() > 0);
        // Tabs are selected one at a time, stopping as soon as a resumed page of the class is
        // found; with no match the loop simply ends after the last tab.
        for (int i = 0; i < tabs.getTabCount() && find(activity, page) == null; i++) {
            tabs.setCurrentTab(i);
            // The condition is always true, so this wait never fails; the loop's own find check
            // decides whether another tab is tried.
            waitFor("tab " + i + " does not open", () -> true);
        }
        // The view is required too, because callers call getView on the result right away.
        waitFor(page.getSimpleName() + " does not open", () -> find(activity, page) != null && find(activity, page).getView() != null);
        return find(activity, page);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) {
        // The search starts at the activity's top-level fragments and goes down through child
        // managers.
        return find(activity.getSupportFragmentManager().getFragments(), page);
    }

    /** The resumed page of that class, also among the pages' own sub-pages. */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> page) {
        for (Fragment fragment : fragments) {
            // Instances that are not resumed are passed over, so a page that exists but is not the
            // current one is not returned.
            if (page.isInstance(fragment) && fragment.isResumed()) {
                return page.cast(fragment);
            }
            // Child managers are only consulted for added fragments, which keeps the search away
            // from pages that are detached from the activity.
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), page) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null tells openTab's loop to try the next tab.
        return null;
    }

    /** A closed match screen stops its countdown timer, whose thread would keep it alive. */
    @Test
    public void aClosedMatchScreenLeavesNoTimerRunning() throws Exception {
        // Snapshot of the timer threads alive before the screen exists; timers started by earlier
        // tests may keep running without failing this test.
        java.util.Set<Thread> before = timers();
        openTab(9001, 1, FootballMatchOutsFragment.class);
        // Removed from screens so the teardown does not destroy this controller a second time.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        // Passes once every live timer thread was already in the snapshot, that is, the closed
        // screen left none of its own.
        waitFor("the screen's timer still runs", () -> before.containsAll(timers()));
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a number by default, so live threads with
     * that prefix are counted as timers.
     */
    private static java.util.Set<Thread> timers() {
        java.util.Set<Thread> timers = new java.util.HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** A closed match screen no longer listens for the cast connection's state. */
    @Test
    public void aClosedMatchScreenStopsListeningForTheCast() throws Exception {
        // The bus channel for this key; its private observerMap field is read by reflection to
        // count the registered observers.
        Object castState = LiveEventBus.get("key_cast_connect_state", Boolean.class);
        int listeners = ((java.util.Map<?, ?>) ReflectionHelpers.getField(castState, "observerMap")).size();
        openTab(9001, 1, FootballMatchOutsFragment.class);
        screens.remove(screens.size() - 1).pause().stop().destroy();
        // An equal count means the screen removed every observer it added to this channel while it
        // was open.
        assertEquals(listeners, ((java.util.Map<?, ?>) ReflectionHelpers.getField(castState, "observerMap")).size());
    }

    @Test
    public void theLiveEventsListTheGoalAndTheField() throws Exception {
        View page = openTab(9001, 1, FootballMatchOutsFragment.class).getView();
        RecyclerView events = page.findViewById(R.id.rv_live_event);
        // Waits for an entry with event id 9, the id hasOtherThanGoals below treats as a goal.
        waitFor("the events do not show", () -> {
            for (Object item : ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData()) {
                if (item instanceof MatchTeamInfo2 && ((MatchTeamInfo2) item).getEventId() == 9) {
                    return true;
                }
            }
            return false;
        });
        // the field's line (the last entry) goes to the list's footer
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list at a fixed 1080 by 4000 px makes it bind its rows and
        // footer, so the height and isShown checks below have laid-out views to test.
        events.layout(0, 0, 1080, 4000);
        assertEquals("Red Town Park", ((TextView) page.findViewById(R.id.tvField)).getText().toString());
        // the guest's yellow card row shows its player in the guest's bubble
        boolean shown = false;
        for (int i = 0; i < events.getChildCount(); i++) {
            TextView player = events.getChildAt(i).findViewById(R.id.tvGuestMsg);
            // The text alone is not enough: the bubble must be shown and have a height, so a row
            // bound but hidden does not count.
            shown |= player != null && player.isShown() && player.getHeight() > 0 && "C. Keeper".contentEquals(player.getText());
        }
        assertTrue("the yellow card's player does not show", shown);
    }

    /** After the goals button, the key events tab, still marked, brings all key events back. */
    @Test
    public void theKeyTabReturnsFromTheGoals() throws Exception {
        View page = openTab(9001, 1, FootballMatchOutsFragment.class).getView();
        RecyclerView events = page.findViewById(R.id.rv_live_event);
        View goals = page.findViewById(R.id.ivShowGoal);
        waitFor("the goals button does not show", goals::isShown);
        goals.performClick();
        // Checked without waiting, so the goals filter is expected to apply within the click
        // itself.
        assertFalse("the goals view lists other events", hasOtherThanGoals(events));
        page.findViewById(R.id.rbKey).performClick();
        assertTrue("the key events do not come back", hasOtherThanGoals(events));
    }

    /**
     * True when the list holds a row of item type 3 whose event id is not 9, the goal id.
     */
    private static boolean hasOtherThanGoals(RecyclerView events) {
        for (Object item : ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData()) {
            if (item instanceof MatchTeamInfo2 && ((MatchTeamInfo2) item).getItemType() == 3 && ((MatchTeamInfo2) item).getEventId() != 9) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStatisticsShowThePossession() throws Exception {
        // the possession ring in the events list's header
        View possession = ReflectionHelpers.getField(openTab(9001, 1, FootballMatchOutsFragment.class), "mFootballPossession");
        waitFor("the statistics do not show", () -> (int) ReflectionHelpers.getField(possession, "leftValue") == 58);
        // Read without waiting, once leftValue has reached 58; 58 and 42 add up to 100.
        assertEquals(42, (int) ReflectionHelpers.getField(possession, "rightValue"));
    }

    @Test
    public void theTipsTabComparesBothTeams() throws Exception {
        View page = openTab(9001, 1, MatchTipsFragment.class).getView();
        TextView good = page.findViewById(R.id.tvTeam1Good);
        waitFor("the tips do not show", () -> good.getText().length() > 1);
        assertEquals("Red Town unbeaten in five at home", good.getText().toString());
        assertEquals("Blue City's striker is back", ((TextView) page.findViewById(R.id.tvTeam2Good)).getText().toString());
        // the team names head the page, above the refresh area
        assertTrue(page.findViewById(R.id.tv_host_team_name).getTop() < page.findViewById(R.id.smart_refresh_layout).getTop());
    }

    @Test
    public void theAnalysisShowsTheHeadToHeadMatches() throws Exception {
        FBBasicAnaFragment analysis = openTab(9001, 1, FBBasicAnaFragment.class);
        View page = analysis.getView();
        ViewGroup history = page.findViewById(R.id.table_history);
        // Three children are expected, and the checks below take child 1 as the first head-to-head
        // match row.
        waitFor("the head-to-head matches do not show", () -> history.getChildCount() == 3);
        ViewGroup first = (ViewGroup) history.getChildAt(1);
        assertEquals("Red Town", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("2:1", ((TextView) first.getChildAt(1)).getText().toString());

        // the head-to-head summary shows the counts once; turning to ten matches loads it again in place
        ViewGroup summary = page.findViewById(R.id.tv_history_hint);
        assertEquals(1, summary.getChildCount());
        // A ViewModelProvider with the fragment as owner returns the same AnalysisFbVM instance
        // the page uses, so the test reads the page's own answer.
        LiveDataWrap<AnalysisFbHistory> answer = new ViewModelProvider(analysis).get(AnalysisFbVM.class).analysisFbHistoryLiveData;
        // Kept so the wait below can tell a new answer from the old one by reference.
        AnalysisFbHistory sixMatches = answer.getData();
        ViewGroup switchCount = page.findViewById(R.id.title_history).findViewById(R.id.view_switch);
        // Child 1 of the switch is clicked as the ten-match choice.
        switchCount.getChildAt(1).performClick();
        waitFor("the ten head-to-head matches do not show", () -> answer.getData() != sixMatches);
        // Still one child after the reload, so the summary is replaced in place rather than added
        // a second time.
        assertEquals(1, summary.getChildCount());
        assertEquals("1胜", ((TextView) summary.findViewById(R.id.tv_sheng)).getText().toString());
    }

    @Test
    public void tappingACompanyRowOpensItsOddsHistory() throws Exception {
        IndexFragment index = openTab(9001, 1, IndexFragment.class);
        waitFor("no odds rows", () -> {
            // The index tab's first child fragment is taken as the handicap page.
            Fragment handicap = index.getChildFragmentManager().getFragments().get(0);
            ViewGroup table = handicap.getView() == null ? null : handicap.getView().findViewById(R.id.table_list);
            // More than one child means at least one company row besides the header row.
            return table != null && table.getChildCount() > 1;
        });
        ViewGroup table = index.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.table_list);
        table.getChildAt(1).performClick();
        // The intent the row click started, taken from Robolectric's record because the activity
        // is not launched by itself.
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), history.getComponent().getClassName());

        // Built from that intent so its extras reach the history screen; this controller is not
        // added to screens, so the teardown does not close it.
        IndexDetailActivity detail = Robolectric.buildActivity(IndexDetailActivity.class, history).setup().visible().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        waitFor("the odds history does not show", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // the tapped company is the one selected in the companies' column; its handicap changes are listed
        ViewGroup companies = detail.findViewById(R.id.selecter);
        // getCurrentSelected gives an index that is used directly as the child position in the
        // column.
        int selected = ((com.galvarel.app.base.common.widget.Selector) companies).getCurrentSelected();
        assertEquals("Company *", ((TextView) companies.getChildAt(selected)).getText().toString());
        // the title bar heads the screen, and each change row draws its odds in its height
        assertTrue(detail.findViewById(R.id.commonTitleBar).getTop() < detail.findViewById(R.id.smartRefreshLayout).getTop());
        // Height is only known after a layout pass, so this waits rather than asserting once.
        waitFor("the change rows have no height", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.mult_tv).getHeight() > 0);
    }

    @Test
    public void tappingTheSameOddsRowOpensItsPastMatches() throws Exception {
        IndexFragment index = openTab(9001, 1, IndexFragment.class);
        // A one-element array, so the lambda can store the table it finds while the variable stays
        // effectively final.
        View[] table = new View[1];
        waitFor("the same-odds counts do not show", () -> {
            Fragment handicap = index.getChildFragmentManager().getFragments().get(0);
            table[0] = handicap.getView() == null ? null : handicap.getView().findViewById(R.id.table_list2);
            // Three children and "12" in the second cell of row 1, the row that is then tapped.
            return table[0] != null && ((ViewGroup) table[0]).getChildCount() == 3
                    && String.valueOf(((TextView) ((ViewGroup) ((ViewGroup) table[0]).getChildAt(1)).getChildAt(1)).getText()).contains("12");
        });
        ((ViewGroup) table[0]).getChildAt(1).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndexHistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        IndexHistoryDetailActivity detail = Robolectric.buildActivity(IndexHistoryDetailActivity.class, history).setup().visible().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        waitFor("the past matches do not show", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // the company in the head opens the picker of the odds table's companies
        detail.findViewById(R.id.layout_company).performClick();
        // The picker counts as open once an IndexCompanySelectDialog is among the activity's
        // fragments.
        waitFor("the company picker does not open", () -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof IndexCompanySelectDialog));
    }

    /** The company screen's second page lists every company by initial, the user's own ones ticked. */
    @Test
    public void allCompaniesAreGroupedAndTheOwnOnesTicked() {
        // Built without an intent, straight from its class, so it does not go through openTab and
        // is not in screens.
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // the ticks are set against the user's own list when all companies arrive: once the own list is in,
        // the page is refreshed, as its pull-to-refresh does
        waitFor("the own companies do not load", () -> !activity.getMyController().getData().isEmpty());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyListFragment) {
                ((CompanyListFragment) f).onDataRefresh();
            }
        }
        // A one-element array so the lambda can hand the found list out to the checks after the
        // wait.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the companies do not show with the own ones ticked", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CompanyListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // Four rows, with row 1 ticked; reaching this state shows the refresh above took
            // effect.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 4
                    && ((BaseQuickAdapter<CusDataBean, ?>) list[0].getAdapter()).getData().get(1).isSelected();
        });
        @SuppressWarnings("unchecked")
        List<CusDataBean> companies = ((BaseQuickAdapter<CusDataBean, ?>) list[0].getAdapter()).getData();
        // the "#" group first, then C
        assertEquals("12", companies.get(0).getBookId());
        // The last of the four rows is a company not on the user's own list, so it stays unticked.
        assertEquals("15", companies.get(3).getBookId());
        assertFalse(companies.get(3).isSelected());
    }
}
