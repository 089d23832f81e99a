/*
 * Checks the football standings page, the basketball play-off page, the line-up table and the hot
 * matches list, each against a BackendServer started for the test. Most pages are fragments
 * committed straight into a host activity by show, which measures and lays them out at a fixed
 * 1080 by 1920 pixels. waitForText repeats that layout on every poll before searching with find,
 * so rows added after the first layout still get positions. One test registers its own backend
 * answers with backend.add, then opens a league screen and reaches the ranking page's presenter
 * through reflection.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.match.ESportsTestSupport;
import com.galvarel.app.score.ui.detail.fragment.FootballLineUpTableFragment;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibBasketPromotionFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibIntegralFragment;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.scorelist.ui.hotmatch.HotMatchListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;

/** The league's standings and play-off pages, a team's line-up table and the hot matches list show their data. */
@RunWith(RobolectricTestRunner.class)
public class LeagueAndHotScreensTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static View show(FragmentActivity host, Fragment fragment) {
        // commitNow adds the fragment synchronously, so its view exists as soon as this line
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        // Views get fixed sizes here without waiting for a window layout pass. getTop and
        // getHeight checks depend on this.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static View show(Fragment fragment) {
        return show(Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get(), fragment);
    }

    /**
     * Unlike the visibility-checking lookups in the other tests, this one checks no visibility or
     * size. It returns the first exact match in depth-first order, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitForText(View root, String text) {
        MatchTabJobsTest.waitFor(() -> {
            // The view is laid out again on each poll, since rows that arrive after show()'s
            // layout would otherwise have no size or position.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return find(root, text) != null;
        });
        // The search runs once more after the wait to hand back the view it found.
        return find(root, text);
    }

    @Test
    public void theLeaguesStandingsShowItsTeamsAndAnotherTableOnATap() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // These params, (1, "36", "2026"), go through the navigator, and the intent it builds is
        // then used to open the league screen.
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible().get();
        // A standings fragment is added straight into the league screen's content, on top of its
        // pager.
        View page = show(league, MatchLibIntegralFragment.newInstance(1));

        TextView team = waitForText(page, "Red Town");
        // The team name's parent is the standings row that holds the record and points views.
        View row = (View) team.getParent();
        assertEquals("8/1/1", ((TextView) row.findViewById(R.id.tv_integral_record)).getText().toString());
        assertEquals("25", ((TextView) row.findViewById(R.id.tv_integral_points)).getText().toString());
        assertNotNull(waitForText(page, "冠军联赛"));

        waitForText(page, "客场").performClick();
        // After the tap, the tab must be selected and Red Town's points must have changed to 10.
        // The row is looked up again on each poll because the list is rebuilt.
        MatchTabJobsTest.waitFor(() -> find(page, "客场").isSelected() && "10".contentEquals(((TextView) ((View) waitForText(page, "Red Town").getParent()).findViewById(R.id.tv_integral_points)).getText()));
        // In the away table, Blue City's row must lie above Red Town's.
        assertTrue(((View) find(page, "Blue City").getParent()).getTop() < ((View) find(page, "Red Town").getParent()).getTop());
    }

    @Test
    public void thePlayOffsBracketAndTheSeasonsRuleShow() {
        View page = show(MatchLibBasketPromotionFragment.newInstance("101", "1026"));
        assertNotNull(waitForText(page, "常规赛胜率前四的球队进入季后赛，半决赛与总决赛均为七场四胜制。"));
        View chart = page.findViewById(R.id.promotionChartBasketballView);
        // The chart's height is 0 until it has been sized for the play-off data.
        MatchTabJobsTest.waitFor(() -> chart.getLayoutParams().height > 0);
    }

    @Test
    public void thePlayOffsLegendNamesTheSeasonsZones() {
        View page = show(MatchLibBasketPromotionFragment.newInstance("101", "1026"));
        // The search is limited to bottomRecyclerView, so the zone's name is found in the legend
        // and not elsewhere on the page.
        assertNotNull(waitForText(page.findViewById(R.id.bottomRecyclerView), "季后赛"));
    }

    @Test
    public void aBasketballSeasonWithoutItsRuleWrittenShowsItsStandings() {
        // Pro League's season 2126: a group with its standings, and season information without a ranking rule yet
        backend.add("-score/data/bank/basketball/rank/seasonStage", Map.of("seasonId", "2126", "groupId", "201", "groupName", "常规赛"));
        backend.add("-score/data/bank/basketball/team/rank", Map.of("groupId", "201", "seasonId", "2126", "type", "1", "groupName", "常规赛",
                "promotionsList", List.of(Map.of("promotion", "1", "promotionCnName", "季后赛", "promotionColour", "#3d7ff0")),
                "teamList", List.of(Map.of("rank", 1, "teamId", "602", "teamName", "Hill Valley", "win", 8, "lose", 4, "promotion", "1"))));
        // This season answer carries only the seasonId and no rule text.
        backend.add("-score/data/bank/basketball/season/extend", Map.of("seasonId", "2126"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(2, "2", "2126"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        MatchTabJobsTest.waitFor(() -> league.containerVp.getAdapter() != null);
        // Page 2 of this league screen holds the basketball ranking container.
        league.containerVp.setCurrentItem(2, false);

        View page = league.findViewById(R.id.fl_basket_ranking_container);
        assertNotNull(waitForText(page, "Hill Valley"));
        assertNotNull(waitForText(page, "季后赛"));
        // the page has taken the season information's answer (its rule text stays empty)
        Fragment ranking = league.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchLibBasketRankingFragment).findFirst().get();
        // The presenter is read by reflection from the ranking fragment's first child fragment,
        // which is the one holding mPresenter.
        MatchLibIntegralVM vm = ReflectionHelpers.getField(ranking.getChildFragmentManager().getFragments().get(0), "mPresenter");
        // The test waits for the season answer to be stored, so the empty rule text below is
        // checked after that answer has been taken, not before.
        MatchTabJobsTest.waitFor(() -> vm.basketBallExend.getValue() != null);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_ramek)).getText().toString());
    }

    @Test
    public void theLineUpTableSwitchesBetweenThisMatchAndTheSeason() {
        // The fragment is built with the arguments (true, 9001, "501", 2026).
        View page = show(FootballLineUpTableFragment.newInstance(true, 9001, "501", 2026));
        assertNotNull(waitForText(page, "Tom Reed"));
        assertNotNull(waitForText(page, "Keeper One"));

        page.findViewById(R.id.switch_line_up).performClick();
        assertNotNull(waitForText(page, "Sam Cole"));
        // After the switch, the button's label reads "本赛季" while the season's players are listed.
        assertEquals("本赛季", ((TextView) page.findViewById(R.id.switch_line_up)).getText().toString());
    }

    @Test
    public void theHotListShowsTheHotMatchesOfEverySport() {
        // A default MatchLib and index 0 are passed. The football and basketball team names below
        // both have to appear.
        View page = show(HotMatchListFragment.newInstance(new MatchLib(), 0));
        assertNotNull(waitForText(page, "North Town"));
        assertNotNull(waitForText(page, "Capital Hawks"));
    }
}
