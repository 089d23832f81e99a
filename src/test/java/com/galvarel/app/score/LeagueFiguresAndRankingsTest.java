/*
 * Tests the football league screen built from params (1, "36", "2026") and the ranking screens
 * opened from the match library's world-ranking panel, all against a BackendServer started per
 * test. The league pages are reached by setting the pager's index. Tables are read from their
 * adapters' data and, where the code checks it, from their laid-out children. Ranking screens are
 * captured by openRanking as the intent the library last started, then built and recorded in
 * opened, so the picker test can recreate the last one. closeScreens tears down every recorded
 * screen before stopping the backend.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibRankDataModel;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.match.ESportsTestSupport;
import com.galvarel.app.news.information.MatchLibFragment;
import com.galvarel.app.score.ui.match.dialog.RankSelectDialog;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;

/**
 * League 36's figures (its survey, its 数据 tables and its 资料 values and ranks) and the world rankings the match
 * library's 世界排名 row opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // a tall screen: the pages under the league's header get room for their rows
public class LeagueFiguresAndRankingsTest {

    private BackendServer backend;
    /**
     * Controllers are added in the order they are built. The picker test depends on the ranking
     * screen being the last one added.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theSurveyShowsTheSeasonsPlayedMatchesOddsAndAverages() {
        MatchLibDetailActivity league = openLeague();
        // The survey is page 0 and is on screen, so its views are reached from the activity
        // itself.
        MatchTabJobsTest.waitFor(() -> "已赛100".contentEquals(((TextView) league.findViewById(R.id.tv_had_finish_match_num)).getText()));
        assertEquals("/380场", ((TextView) league.findViewById(R.id.tv_match_total_num)).getText().toString());
        assertEquals("主胜46场", ((TextView) league.findViewById(R.id.tv_host_win_num)).getText().toString());
        assertEquals("大球55场", ((TextView) league.findViewById(R.id.tv_big_ball_win_num)).getText().toString());
        RecyclerView averages = league.findViewById(R.id.rv_host_away_data_statistics);
        // The averages list's first row must show 2 as its host value. The text helper answers
        // null until that row exists.
        MatchTabJobsTest.waitFor(() -> "2".equals(text(averages, R.id.tv_host_value)));
    }

    @Test
    public void theDataPageListsTheTeamsAndTheHomeSwitchTheirHomeFigures() {
        MatchLibDetailActivity league = openLeague();
        // Page 3 holds the data tables.
        league.containerVp.setCurrentItem(3, false);
        RecyclerView teams = league.findViewById(R.id.rv_dataLeft);
        // The test waits for both the Red Town data and more than one laid-out row, so the table
        // has actually been drawn.
        MatchTabJobsTest.waitFor(() -> row(teams, "Red Town") != null && teams.getChildCount() > 1);
        // Index 1 of the team's totals is the figure compared here. It is 21 overall, and after
        // the home switch it becomes 12.
        assertEquals("21", row(teams, "Red Town").getTotal().get(1));

        league.findViewById(R.id.btn_host_place).performClick();
        MatchTabJobsTest.waitFor(() -> row(teams, "Red Town") != null && "12".equals(row(teams, "Red Town").getTotal().get(1)));
        assertNotNull(row(teams, "Green Rovers"));
    }

    @Test
    public void theProfilePageShowsTheTeamsValuesAndTheirWorldRanks() {
        MatchLibDetailActivity league = openLeague();
        league.containerVp.setCurrentItem(5, false);
        // The profile page's view is taken from the adapter's fragment at index 5, because its
        // list id also occurs on other pages.
        View page = ((CommonFragmentStateAdapter) league.containerVp.getAdapter()).getItem(5).getView();
        RecyclerView ranks = page.findViewById(R.id.mList);
        MatchTabJobsTest.waitFor(() -> rank(ranks, "Red Town") != null);
        assertEquals("1.1b€", rank(ranks, "Red Town").getValue2());

        page.findViewById(R.id.tvCountry).performClick();
        // After the tap, Blue City's first value must read 1902 and the toggle's label must name
        // the world club ranking.
        MatchTabJobsTest.waitFor(() -> rank(ranks, "Blue City") != null && "1902".equals(rank(ranks, "Blue City").getValue1()));
        assertEquals("世界俱乐部排名", ((TextView) page.findViewById(R.id.tvCountry)).getText().toString());
    }

    @Test
    public void theLibrarysWorldRankingsListClubsAndCountries() {
        ActivityController<ESportsTestSupport.Host> hostScreen = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible();
        opened.add(hostScreen);
        ESportsTestSupport.Host host = hostScreen.get();
        MatchLibFragment library = MatchLibFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        // iv_sjpm opens the world-ranking panel. Each row tapped below starts a ranking screen,
        // and openRanking takes the intent it started.
        library.getView().findViewById(R.id.iv_sjpm).performClick();

        library.getView().findViewById(R.id.rl_club).performClick();
        MatchLibDetailRankActivity clubs = openRanking(host);
        MatchTabJobsTest.waitFor(() -> rank(clubs.findViewById(R.id.mList), "Red Town") != null);
        assertEquals("1985", rank(clubs.findViewById(R.id.mList), "Red Town").getValue1());
        // Seven body rows are expected; header rows are not counted.
        assertEquals(7, rows(clubs.findViewById(R.id.mList)));

        library.getView().findViewById(R.id.layout_fifa).performClick();
        MatchLibDetailRankActivity fifa = openRanking(host);
        MatchTabJobsTest.waitFor(() -> rank(fifa.findViewById(R.id.mList), "阿根廷") != null);
        assertEquals(6, rows(fifa.findViewById(R.id.mList))); // the men's ranking only

        library.getView().findViewById(R.id.rl_fiba).performClick();
        MatchLibDetailRankActivity fiba = openRanking(host);
        MatchTabJobsTest.waitFor(() -> rank(fiba.findViewById(R.id.mList), "塞尔维亚") != null);
    }

    @Test
    public void theRankingsPickerKeepsItsChoicesWhenTheScreenIsBuiltAgain() {
        ActivityController<ESportsTestSupport.Host> hostScreen = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible();
        opened.add(hostScreen);
        MatchLibFragment library = MatchLibFragment.Companion.newInstance();
        hostScreen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        library.getView().findViewById(R.id.iv_sjpm).performClick();
        library.getView().findViewById(R.id.rl_fiba).performClick();
        openRanking(hostScreen.get()).findViewById(R.id.tvSize).performClick();
        // openRanking has just appended this screen's controller, so it is the last entry.
        ActivityController<?> ranking = opened.get(opened.size() - 1);
        MatchTabJobsTest.waitFor(() -> picker(ranking) != null);

        // a turn of the phone builds the screen again, and the picker shown over it
        ranking.recreate();
        MatchTabJobsTest.waitFor(() -> picker(ranking) != null);
        // After the screen is rebuilt, the first wheel's selection must still be "男篮".
        assertEquals("男篮", picker(ranking).getOpt1SelectedData());
    }

    /** The second wheel of the ranking's picker dialog, once its view is built. */
    @SuppressWarnings("unchecked")
    private static OptionPickerView<String> picker(ActivityController<?> ranking) {
        // The picker dialog is looked up by its tag. The method answers null until the fragment is
        // a RankSelectDialog with a built view, and the callers poll on that.
        Fragment dialog = ((FragmentActivity) ranking.get()).getSupportFragmentManager().findFragmentByTag("FirstDialogFragment");
        return dialog instanceof RankSelectDialog && dialog.getView() != null
                ? (OptionPickerView<String>) dialog.getView().findViewById(R.id.opv_dialog_round_select2) : null;
    }

    private MatchLibDetailActivity openLeague() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MatchLibDetailActivity> screen = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible();
        opened.add(screen);
        MatchTabJobsTest.waitFor(() -> screen.get().containerVp.getAdapter() != null);
        return screen.get();
    }

    private MatchLibDetailRankActivity openRanking(Activity from) {
        // Each call consumes the next intent that the given activity started, so it is called once
        // after each tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MatchLibDetailRankActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MatchLibDetailRankActivity> screen = Robolectric.buildActivity(MatchLibDetailRankActivity.class, intent).setup().visible();
        opened.add(screen);
        return screen.get();
    }

    /** The data table's row of this team, once the list has laid rows out. */
    private static MatchLibData row(RecyclerView table, String team) {
        // This reads the adapter's data and not the views, so it can match before any row is
        // drawn. The caller adds the child-count check for layout.
        for (Object row : ((BaseQuickAdapter<?, ?>) table.getAdapter()).getData()) {
            if (row instanceof MatchLibData && team.equals(((MatchLibData) row).getName())) return (MatchLibData) row;
        }
        return null;
    }

    /** The ranking's body row of this team, once it is shown on the screen. */
    private static MatchLibRankDataModel rank(View list, String team) {
        RecyclerView ranks = (RecyclerView) list;
        // Fewer than two laid-out children counts as the ranking not being shown yet.
        if (ranks.getChildCount() < 2) return null;
        for (Object row : ((BaseQuickAdapter<?, ?>) ranks.getAdapter()).getData()) {
            // Every data item is cast to MatchLibRankDataModel. Only items of type 3, the body
            // rows, are compared by name.
            MatchLibRankDataModel model = (MatchLibRankDataModel) row;
            if (model.getItemType() == 3 && team.equals(model.getName())) return model;
        }
        return null;
    }

    private static int rows(View list) {
        int n = 0;
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            // Only type-3 items are counted, so header and other rows are left out.
            n += ((MatchLibRankDataModel) row).getItemType() == 3 ? 1 : 0;
        }
        return n;
    }

    /** The text of the first view of this id in the list's first row. */
    private static String text(RecyclerView list, int id) {
        // The helper answers null when no row is laid out yet, or when the id's view in the first
        // row is not a TextView.
        if (list.getChildCount() == 0) return null;
        View view = list.getChildAt(0).findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
