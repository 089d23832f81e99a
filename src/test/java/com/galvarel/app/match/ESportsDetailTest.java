/*
 * Opens e-sports match detail screens against the stub backend and checks the header, the tab
 * list, the live tab's anchors, the fans' vote and the back press. open builds the given detail
 * activity for a match id with an empty battleId and makes it visible. Each test then waits for a
 * text of the loaded match before it reads any views. The vote test signs in first and taps the
 * home share twice.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.activity.MatchDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;

import backend.BackendServer;
import unnamed.SpUtil;

/** An e-sports match's detail screen: the backend's match in the header and the game's tabs under it. */
@RunWith(RobolectricTestRunner.class)
public class ESportsDetailTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the activity after setup and visible, so layout runs and texts can be found in its
     * window.
     */
    private static MatchDetailESportsActivity open(Class<? extends MatchDetailESportsActivity> type, String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("matchId", matchId).putExtra("battleId", "");
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void aLolMatchShowsItsTeamsAndTabs() {
        MatchDetailESportsActivity activity = open(LolDetailESportsActivity.class, "80001");
        assertNotNull(ESportsTestSupport.waitForText(activity.getWindow().getDecorView(), "Team Azure"));
        ViewPager pager = activity.findViewById(R.id.vp_match_view_pager);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        // The tab strip and the pager's adapter must agree on the page count, so every tab title
        // has a page.
        assertEquals(tabs.getTabCount(), pager.getAdapter().getCount());
        assertEquals("赛况", tabs.getTitleView(0).getText().toString());
        // the match chat room, found by its route /E_LIVE/LIVE_CHAT_ROOM_FRAGMENT
        assertEquals("聊天", tabs.getTitleView(1).getText().toString());
        // getItem builds the fragment for position 1 without showing it; only its type is checked.
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1) instanceof MatchLiveChatFragment);
    }

    @Test
    public void theLiveTabListsTheMatchsAnchors() {
        MatchDetailESportsActivity activity = open(LolDetailESportsActivity.class, "80001");
        View page = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(page, "Team Azure"));
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        // The loop does not stop at a match, so if several titles were 直播 the last one would be
        // selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("直播".contentEquals(tabs.getTitleView(i).getText())) {
                ((ViewPager) activity.findViewById(R.id.vp_match_view_pager)).setCurrentItem(i, false);
            }
        }
        assertNotNull("the match's anchor is not listed", ESportsTestSupport.waitForText(page, "Demo anchor"));
        // the other anchors live are listed under the match's anchors, further down
        RecyclerView anchors = activity.findViewById(R.id.rv_anchor_ranking);
        // Scrolling to the last position lays out rows beyond the screen, so the other anchors'
        // rows exist to be found.
        anchors.scrollToPosition(anchors.getAdapter().getItemCount() - 1);
        assertNotNull("the other anchors live are not listed", ESportsTestSupport.waitForText(page, "Hoops talk"));
    }

    @Test
    public void aFansVoteIsCountedAndMarkedAsTheirs() {
        ESportsTestSupport.signIn(RuntimeEnvironment.getApplication());
        MatchDetailESportsActivity activity = open(LolDetailESportsActivity.class, "80002");
        View page = activity.getWindow().getDecorView();
        // 75% is the home share before the vote, and waiting for it also shows that the match has
        // loaded.
        TextView home = ESportsTestSupport.waitForText(page, "75%");
        assertNotNull("the fans' shares are not shown", home);
        home.performClick();
        // The home share rising from 75% to 80% shows that the vote was counted.
        assertNotNull("the vote is not counted", ESportsTestSupport.waitForText(page, "80%"));
        home.performClick();
        // The second tap on the same side must raise a toast; the next line checks its exact text.
        assertNotNull("a second vote is not refused", ShadowToast.getTextOfLatestToast());
        assertEquals("你已经投过票啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheScreenWhenNothingIsPlaying() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true); // the float-window prompt was seen before
        MatchDetailESportsActivity activity = open(LolDetailESportsActivity.class, "80001");
        assertNotNull(ESportsTestSupport.waitForText(activity.getWindow().getDecorView(), "Team Azure"));
        // a back press right after the start is ignored, so back is pressed until the screen answers it
        assertTrue("back does not leave the screen", ESportsTestSupport.waitFor(() -> {
            // Each try presses back again and reports whether the screen is finishing.
            activity.onBackPressed();
            return activity.isFinishing();
        }));
    }

    @Test
    public void aCsMatchShowsItsTeamsAndTabs() {
        MatchDetailESportsActivity activity = open(CsDetailESportsActivity.class, "70001");
        // Quasar showing in the window means match 70001 has loaded before the tabs are counted.
        assertNotNull(ESportsTestSupport.waitForText(activity.getWindow().getDecorView(), "Quasar"));
        ViewPager pager = activity.findViewById(R.id.vp_match_view_pager);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        assertEquals(tabs.getTabCount(), pager.getAdapter().getCount());
    }
}
