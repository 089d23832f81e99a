/*
 * Drives the league screen through Robolectric against a local backend started from a data
 * directory. Each test opens the screen the way the match navigator does and waits until its pager
 * and season title are ready. It then taps cards, pickers or rows and checks the started
 * activity's extras or the first item a list's adapter holds. The helpers share the opened screen
 * held in a field, and every wait polls through MatchTabJobsTest.waitFor. Lists are found by
 * walking the decor view, so pager pages can be told apart by whether they are on screen, and
 * pickers are found by searching the fragment managers recursively, since a page fragment may own
 * the dialog.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.RoundInfo;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.score.ui.match.dialog.RoundSelectDialog;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;

/**
 * The match library's league screen: its header's match cards, its defending champion, its schedule by round, the
 * round and season pickers, and the best teams and players.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchLibJobsTest {

    /**
     * Started fresh before each test and stopped after it, so every test reads the same served
     * answers.
     */
    private BackendServer backend;
    /**
     * The screen under test, set up, started and made visible before each test; every helper reads
     * its views.
     */
    private MatchLibDetailActivity league;

    @Before
    public void openTheLeague() throws IOException {
        // Must be running before the screen is built, because the screen's requests go out once it
        // is set up and are answered from this directory.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // The navigator needs a context to start from, so a bare activity is built for it, and the
        // intent it would start is taken back from its shadow instead of being run.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // visible() attaches the window, so views get laid out and the isShown and on-screen
        // checks in the tests can be true.
        league = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible().get();
        // Setup alone does not finish loading: the pager gets its adapter and the title its season
        // text only after the backend's answers arrive, and every test relies on both.
        MatchTabJobsTest.waitFor(() -> league.containerVp.getAdapter() != null && "2026/27".contentEquals(league.titleSeasonNameTv.getText()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aHeaderMatchCardOpensItsMatch() {
        // A card can only be tapped once the list is shown, laid out with a height and holding at
        // least one child; without the fixed phone size the list may get no height.
        MatchTabJobsTest.waitFor(() -> {
            RecyclerView cards = league.findViewById(R.id.rv_match_list);
            return cards != null && cards.isShown() && cards.getHeight() > 0 && cards.getChildCount() > 0;
        });
        RecyclerView cards = league.findViewById(R.id.rv_match_list);
        // Clicking the first child stands for a user's tap; the shadow records the activity it
        // starts rather than launching it.
        cards.getChildAt(0).performClick();
        Intent opened = shadowOf(league).getNextStartedActivity();
        // The target activity is compared by its class name as a string.
        assertEquals("com.galvarel.app.score.ui.detail.activity.FootballMatchActivity", opened.getComponent().getClassName());
        // The matchId extra must equal the id of the adapter's first item, the card that was
        // clicked; getIntExtra gives 0 if the extra is missing.
        assertEquals(((com.galvarel.app.base.baselib.api.data.MatchPlanBean) ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(0)).getMatchId(),
                opened.getIntExtra("matchId", 0));
    }

    @Test
    public void theScheduleShowsTheCurrentRoundAndTheRoundPickerAnother() {
        // Page 1 of the pager holds the schedule list; its first host team tells which round is
        // loaded, Green Vale for the current one.
        league.containerVp.setCurrentItem(1);
        MatchTabJobsTest.waitFor(() -> "Green Vale".equals(firstHost(R.id.rcv_match_lib_container)));

        // Tapping the round box opens the round picker as a dialog fragment, which dialog() finds
        // wherever it is attached.
        league.findViewById(R.id.fl_schedule_round_container).performClick();
        DialogFragment picker = dialog();
        // Turning the second wheel to its first entry picks another round, and confirming reloads
        // the schedule, whose first host then reads Red Town.
        turn(picker.getView().findViewById(R.id.opv_dialog_round_select2), 0);
        picker.getView().findViewById(R.id.tv_dialog_round_confirm).performClick();
        MatchTabJobsTest.waitFor(() -> "Red Town".equals(firstHost(R.id.rcv_match_lib_container)));
    }

    @Test
    public void theRoundPickerShowsTheBoWheelOfAnyGroupAndTakesAGroupWithoutRounds() {
        // a cup season: a group whose rounds are not drawn yet, a knockout played over two legs, then a league stage
        List<RoundInfo> groups = new Gson().fromJson("[{\"groupId\":\"1\",\"groupName\":\"资格赛\",\"roundList\":[]},"
                + "{\"groupId\":\"2\",\"groupName\":\"淘汰赛\",\"roundList\":[{\"round\":\"1/8决赛\",\"boList\":[\"首回合\",\"次回合\"]}]},"
                + "{\"groupId\":\"3\",\"groupName\":\"联赛阶段\",\"roundList\":[{\"round\":\"1\",\"boList\":[]}]}]",
                new TypeToken<List<RoundInfo>>() { }.getType());
        // as the schedule page shows it from its round button
        new RoundSelectDialog().setRoundInfoList(groups).setSelectRound(1, 0, 0).showDialog(league.getSupportFragmentManager());
        // This dialog is shown on the screen's own fragment manager, so dialog() finds it at the
        // top level without searching child managers.
        DialogFragment picker = dialog();
        // Group index 1 is the knockout, whose one round lists two bo entries, so the third wheel
        // must be visible.
        assertEquals(View.VISIBLE, picker.getView().findViewById(R.id.opv_dialog_round_select3).getVisibility());

        // Group 0 has an empty round list; the test passes only if turning to it and cancelling
        // run without throwing.
        turn(picker.getView().findViewById(R.id.opv_dialog_round_select1), 0);
        picker.getView().findViewById(R.id.tv_dialog_round_cancel).performClick();
    }

    @Test
    public void theSeasonPickerShowsTheOtherSeasonsSchedule() {
        league.containerVp.setCurrentItem(1);
        MatchTabJobsTest.waitFor(() -> "Green Vale".equals(firstHost(R.id.rcv_match_lib_container)));

        // The season box in the title opens the season picker.
        league.findViewById(R.id.ll_detail_title_season).performClick();
        DialogFragment picker = dialog();
        // Entry 1 of the season wheel is the 2025/26 season; confirming sets the title to it and
        // reloads the schedule, which then starts with Old Mill.
        turn(picker.getView().findViewById(R.id.opv_dialog_date_select), 1);
        picker.getView().findViewById(R.id.tv_dialog_season_confirm).performClick();
        assertEquals("2025/26", league.titleSeasonNameTv.getText().toString());
        MatchTabJobsTest.waitFor(() -> "Old Mill".equals(firstHost(R.id.rcv_match_lib_container)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSeasonWithoutMatchesClearsTheHeadersMatchCards() {
        // The cards must first be loaded and shown, so that an empty list after the season change
        // proves a clearing and not a list that never loaded.
        MatchTabJobsTest.waitFor(() -> {
            RecyclerView cards = league.findViewById(R.id.rv_match_list);
            return cards != null && cards.isShown() && cards.getChildCount() > 0;
        });
        league.findViewById(R.id.ll_detail_title_season).performClick();
        DialogFragment picker = dialog();
        turn(picker.getView().findViewById(R.id.opv_dialog_date_select), 1);
        picker.getView().findViewById(R.id.tv_dialog_season_confirm).performClick();
        // the 2025/26 season has no matches to show
        RecyclerView cards = league.findViewById(R.id.rv_match_list);
        // The list is looked up once and then polled: its adapter data empties when the other
        // season's answer arrives, and the list must then be GONE.
        MatchTabJobsTest.waitFor(() -> ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().isEmpty());
        assertEquals(View.GONE, cards.getVisibility());
    }

    @Test
    public void theBestTabListsTheLeaguesBestPlayers() {
        // Page 4 of the pager holds the best lists.
        league.containerVp.setCurrentItem(4);
        // tvCountry exists only once that page has been created.
        MatchTabJobsTest.waitFor(() -> league.findViewById(R.id.tvCountry) != null);
        // Tapping tvCountry switches the shown best list to the players' data, read back through
        // firstBest.
        league.findViewById(R.id.tvCountry).performClick();
        MatchTabJobsTest.waitFor(() -> "Sam Cole".equals(firstBest()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall screen: at 640dp the views under the pager leave the best lists no room here
    public void aBestTeamRowShowsItsFiguresAndOpensTheTeam() {
        // false skips the scroll animation, so the page lands at once and its lists can be laid
        // out during the wait.
        league.containerVp.setCurrentItem(4, false);
        // A one-slot array lets the wait's lambda hand out the row it found, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        // Several lists share this id across pages; firstShownRow takes only the one actually on
        // screen.
        MatchTabJobsTest.waitFor(() -> (row[0] = firstShownRow(R.id.rcv_best_team_container)) != null);
        assertEquals("Red Town", ((TextView) row[0].findViewById(R.id.tv_item_name)).getText().toString());
        // The figures are children of the tv_data group, read by position: the first reads 9 and
        // the second 3 for this team.
        ViewGroup figures = row[0].findViewById(R.id.tv_data);
        assertEquals("9", ((TextView) figures.getChildAt(0)).getText().toString());
        assertEquals("3", ((TextView) figures.getChildAt(1)).getText().toString());

        // The click goes to fl_body inside the row, not to the row itself.
        row[0].findViewById(R.id.fl_body).performClick();
        Intent opened = shadowOf(league).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra gives 0 if the extra is missing or not an int, so 501 also proves its type;
        // the champion link below puts a string instead.
        assertEquals(501, opened.getIntExtra("teamId", 0));
    }

    @Test
    public void theDefendingChampionShowsAndOpensItsTeam() {
        // The champion's text is filled only after the header's answer arrives; matching its exact
        // text waits for that.
        MatchTabJobsTest.waitFor(() -> {
            TextView champion = league.findViewById(R.id.tv_win_num_host);
            return champion != null && "卫冕冠军-3次".contentEquals(champion.getText());
        });
        assertEquals("Red Town", ((TextView) league.findViewById(R.id.tv_team_name_host)).getText().toString());

        ((View) league.findViewById(R.id.tv_team_name_host).getParent()).performClick();
        Intent opened = shadowOf(league).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Read as a string here, unlike the int of the best team row.
        assertEquals("501", opened.getStringExtra("teamId"));
    }

    /** The first laid-out row of the list of that id that is on the screen (not another page) and holds rows. */
    private View firstShownRow(int listId) {
        // Takes every RecyclerView under the decor view, in tree order, and keeps the first of
        // that id with a visible rect on screen; a pager page off screen gives false, which is how
        // rows of another page are skipped.
        for (RecyclerView list : lists(league.getWindow().getDecorView())) {
            if (list.getId() == listId && list.getGlobalVisibleRect(new android.graphics.Rect()) && list.getChildCount() > 0) {
                return list.getChildAt(0);
            }
        }
        // Null keeps the caller's wait polling.
        return null;
    }

    /**
     * findViewById returns the first view with that id; null comes back while it is missing, is
     * not a RecyclerView, or holds no data, so a wait can poll this.
     */
    private String firstHost(int listId) {
        View list = league.findViewById(listId);
        if (!(list instanceof RecyclerView) || ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().isEmpty()) return null;
        // The cast assumes the list's adapter holds ScheduleMatch items.
        return ((ScheduleMatch) ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().get(0)).getHostTeamName();
    }

    /** The first name of the shown best list (the players' page once it is picked). */
    private String firstBest() {
        // isShown checks visibility up the view tree, so lists inside hidden views are skipped;
        // the first non-empty match wins.
        for (RecyclerView list : lists(league.getWindow().getDecorView())) {
            if (list.getId() == R.id.rcv_best_team_container && list.isShown() && list.getAdapter() != null
                    && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                return ((MatchLibBest) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getName();
            }
        }
        return null;
    }

    /**
     * Depth-first, the view itself before its children; children of a RecyclerView are searched
     * too, so nested lists are found.
     */
    private static java.util.List<RecyclerView> lists(View view) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The picker dialog now shown, from the screen or one of its pages. */
    private DialogFragment dialog() {
        // The array carries the fragment out of the wait's lambda.
        DialogFragment[] shown = new DialogFragment[1];
        // Showing a dialog fragment commits asynchronously, so it appears only after the main
        // looper runs; hence the polling.
        MatchTabJobsTest.waitFor(() -> (shown[0] = find(league.getSupportFragmentManager())) != null);
        return shown[0];
    }

    /**
     * Depth-first over the manager's fragments. A dialog fragment counts only once its view is
     * built, and the child managers of added fragments are searched as well, since pages inside
     * the screen may show their own pickers. The first match is returned, or null if there is
     * none.
     */
    static DialogFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return (DialogFragment) f;
            // Reading the child manager of a fragment with no host throws, so only added fragments
            // are searched.
            DialogFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Turns the wheel to this entry as a finger would (the wheel tells its listener). */
    static void turn(View optionPicker, int entry) {
        // The picker view wraps a NumberPicker as its first child; the cast fails if that layout
        // changes.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) optionPicker).getChildAt(0);
        int old = wheel.getValue();
        // setValue does not notify the change listener, so the listener recorded by the shadow is
        // called by hand with the old and new values, as a user's scroll would call it.
        wheel.setValue(entry);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, entry);
    }
}
