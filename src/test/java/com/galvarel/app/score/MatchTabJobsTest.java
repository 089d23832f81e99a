/*
 * Drives three screens against a BackendServer started from stubs/backend/data for each test. The
 * first test searches on the hot search screen and checks that the keyword appears in the history
 * of a second, fresh screen. The second signs in, has the backend record two followed matches,
 * opens the followed list for football and picks a date. The third hosts the match home fragment
 * and switches its pager to the e-sports page. waitFor is the polling helper, and
 * MatchTeamLogoTest uses it too; dataTime shifts timestamps from the example data to today.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.match.ESportsTestSupport;
import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.match.ui.adapter.MatchListRcvAdapter;
import com.galvarel.app.score.ui.home.ui.HotSearchActivity;
import com.galvarel.app.score.ui.home.ui.HotSearchHistoryFragment;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.MatchCollectionListActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.DateUtil;
import unnamed.UserManager;

/** The MATCH tab's own screens: the search history, the followed matches and the e-sports page it embeds. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabJobsTest {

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
    public void aSearchIsKeptInTheHistoryOfTheNextSearchScreen() {
        HotSearchActivity first = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.etInput)).setText("Red Town");
        first.findViewById(R.id.ivSearch).performClick();
        // the search is kept off the main thread: the first screen's history lists it once it is stored
        RecyclerView kept = ((HotSearchHistoryFragment) first.getSupportFragmentManager().findFragmentByTag("TAG_01")).getView().findViewById(R.id.rvHistory);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) kept.getAdapter()).getData().stream()
                .anyMatch(row -> "Red Town".equals(((HotSearch) row).getName())));
        // The first screen is finished before the second is built, so the second screen's list can
        // only hold the keyword if it was kept beyond the first screen.
        first.finish();

        HotSearchActivity next = Robolectric.buildActivity(HotSearchActivity.class).setup().visible().get();
        HotSearchHistoryFragment history = (HotSearchHistoryFragment) next.getSupportFragmentManager().findFragmentByTag("TAG_01");
        RecyclerView rows = history.getView().findViewById(R.id.rvHistory);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The kept keyword is expected as the first history row, and the history block must be
        // visible.
        assertEquals("Red Town", ((HotSearch) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getName());
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.llHistory).getVisibility());
    }

    @Test
    public void theReviewLinkListsTheUsersFollowedMatches() {
        // Signing in saves a token and user through UserManager before the list screen is opened,
        // so the screen's requests go out as a signed-in user.
        signIn();
        // the user follows a football match and a basketball one: the football list holds only the first
        backend.add("-score/user/match/followed/add", java.util.Map.of("matchId", 880001, "userId", "10001", "matchType", 1));
        backend.add("-score/user/match/followed/add", java.util.Map.of("matchId", 990001, "userId", "10001", "matchType", 2));
        // A plain activity acts only as the caller. start's intent is captured from its shadow,
        // and the list screen is then built with that intent and its extras for sport type 1.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchCollectionListActivity.start(from, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MatchCollectionListActivity list = Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup().visible().get();

        // the screen lists the followed matches of the day picked in its date row: the user picks North Town's day
        RecyclerView dates = list.findViewById(R.id.dateRecyclerView);
        // dataTime moves the example match's timestamp by the days that have passed since the
        // data's day. This lets the formatted day match an entry in the date row, which is built
        // around today.
        String day = DateUtil.formatDate(new java.util.Date(dataTime(1797361200000L)));
        // picked stays -1 when no date in the row matches; the click below then has no view holder
        // and fails. When several dates match, the last one wins.
        int picked = -1;
        for (int i = 0; i < dates.getAdapter().getItemCount(); i++) {
            FilterHeaderView.DateItem item = (FilterHeaderView.DateItem) ((BaseQuickAdapter<?, ?>) dates.getAdapter()).getItem(i);
            if (day.equals(DateUtil.formatDate(item.getDate()))) picked = i;
        }
        unnamed.TapGuard.forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dates.findViewHolderForAdapterPosition(picked).itemView.performClick();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> hostTeam(rows) != null);
        assertEquals("North Town", hostTeam(rows));
        // Only MatchScheduleScoreBean rows are counted, so other row types are ignored. A count of
        // exactly one shows that the followed basketball match (matchType 2) is kept out of the
        // football list.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .filter(row -> row instanceof MatchScheduleScoreBean).count());
    }

    @Test
    public void theESportsTabShowsTheESportsMatches() {
        ESportsTestSupport.Host activity = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeFragment home = new MatchHomeFragment();
        home.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Half a second of looper time lets the home fragment set up its pager before the pager's
        // adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        int esports = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The e-sports page is found by its title, 电竞. getPageTitle returns a CharSequence, so
            // contentEquals is used for the comparison.
            if ("电竞".contentEquals(pager.getAdapter().getPageTitle(i))) esports = i;
        }
        pager.setCurrentItem(esports);
        Fragment page = null;
        // After the switch, the e-sports page is looked up among the home fragment's child
        // fragments; if there are several, the last instance wins.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MatchHomeESportsFragment) page = f;
        }
        assertNotNull(page);
        View esportsPage = page.getView();
        // The wait passes once any match list under the page holds a row whose host is Team Azure.
        waitFor(() -> hostNames(esportsPage).contains("Team Azure"));
    }

    /**
     * Returns the host of the first MatchScheduleScoreBean row, or null when there is none. The
     * waits use null as the signal that nothing has loaded yet.
     */
    private static String hostTeam(RecyclerView rows) {
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            if (row instanceof MatchScheduleScoreBean) return ((MatchScheduleScoreBean) row).getMatch().hostTeamName;
        }
        return null;
    }

    /** The host teams of the e-sports match rows under this view (the rows the pages' lists hold). */
    private static java.util.List<String> hostNames(View view) {
        // Recursive. Every row of a MatchListRcvAdapter is cast to MatchItem, so any list found
        // with that adapter must hold only MatchItem rows.
        java.util.List<String> names = new java.util.ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MatchListRcvAdapter) {
            for (Object row : ((MatchListRcvAdapter) ((RecyclerView) view).getAdapter()).getData()) names.add(((MatchItem) row).getHostName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(hostNames(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }

    /**
     * Logs in through the presenter with a fixed phone number, password and country code, and
     * waits for its result LiveData. It then stores the token and user info through UserManager so
     * that later screens see a signed-in user.
     */
    private static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    /** A time of the example data as the stand-in answers it today: moved by the days from the data's day (day.json). */
    static long dataTime(long millis) {
        // Adds the whole days between the data's reference day and today, each worth 86,400,000
        // ms. For example, three days later adds 259,200,000 ms. If today is before the reference
        // day, the count is negative and the time moves back. LocalDate.now uses the default time
        // zone.
        return millis + java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2026, 12, 15), java.time.LocalDate.now()) * 86_400_000L;
    }

    /**
     * Waits up to ten seconds of wall time. Each round idles the main looper for 20 ms and sleeps
     * 10 ms. The condition is checked once more at the end, and the helper fails with "not shown
     * in time" if it is still false.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not shown in time", done.getAsBoolean());
    }
}
