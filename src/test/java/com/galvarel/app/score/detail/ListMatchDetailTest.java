/*
 * Opens matches that appear in the score lists, rather than the demo ids, through openTab and
 * checks each sport's own data on its first page. The checks cover the football header score and
 * goal event, the basketball quarter row, and the tennis statistics after a set tab is tapped.
 * Each test runs against its own backend on the stubs/backend/data directory.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static com.galvarel.app.score.detail.MatchDetailTabsTest.openTab;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.MatchTeamInfo2;

/** The matches that the score lists show open with their own score and their tabs' content, not only the demo match. */
@RunWith(RobolectricTestRunner.class)
public class ListMatchDetailTest {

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
    public void aFootballListMatchShowsItsScoreAndItsGoal() throws Exception {
        FootballMatchOutsFragment outs = openTab(880001, 1, FootballMatchOutsFragment.class);
        // the header shows the normal-time score of the match's record
        assertEquals("1", ((TextView) outs.requireActivity().findViewById(R.id.tvMatchHostScore)).getText().toString());
        assertEquals("0", ((TextView) outs.requireActivity().findViewById(R.id.tvMatchGuestScore)).getText().toString());
        RecyclerView events = outs.getView().findViewById(R.id.rv_live_event);
        // The adapter holds several item types, so only MatchTeamInfo2 items are checked, and the
        // one with event id 9 is the goal the wait's message names.
        waitFor("the match's goal does not show", () -> {
            for (Object item : ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData()) {
                if (item instanceof MatchTeamInfo2 && ((MatchTeamInfo2) item).getEventId() == 9) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aBasketballListMatchShowsItsQuarters() throws Exception {
        // the host's row of the quarter scores in the list's header (the bottom one: the guest's goes on top)
        View host = ReflectionHelpers.getField(openTab(990001, 2, BasketballMatchOutsLiveFragment.class), "mtGuestContrast");
        // The row keeps its texts in a private field that stays null until data arrives, so the
        // wait reads it by reflection.
        waitFor("the quarters do not show", () -> ReflectionHelpers.getField(host, "texts") != null);
        List<String> texts = new ArrayList<>();
        for (Object text : (List<?>) ReflectionHelpers.getField(host, "texts")) {
            texts.add(text.toString());
        }
        // The entries are the quarters, with "-" for the one without a score, and the total last:
        // 28 + 22 + 8 = 58.
        assertEquals("[28, 22, 8, -, 58]", texts.toString());
    }

    @Test
    public void tappingATennisSetTabShowsThatSetsFigures() throws Exception {
        View page = openTab(770001, 5, TennisMatchStatisticsFragment.class).getView();
        RecyclerView rows = page.findViewById(R.id.rc_statis);
        waitFor("the statistics do not show", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the first tab (tag 0) is the whole match: the list's first entry
        ((ViewGroup) page.findViewById(R.id.ll_titleBar)).getChildAt(0).performClick();
        // The list is measured and laid out only after the tap, so its first row view is bound to
        // the figures of the tab just picked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("9", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("4", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
    }
}
