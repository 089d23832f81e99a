/*
 * Drives a live room against the stub backend. The viewer follows the anchor and reserves the
 * anchor's next match in the room, then opens the my-anchors list and checks that each of its two
 * pages shows one row with the expected text. The backend is started before the test and stopped
 * after it, and rooms are closed before the backend goes down. The helpers find a page's fragment
 * by class in the list's fragment manager, then read its view or the item count of its
 * RecyclerView.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.fragment;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveRoomPanelsTest.selectTab;
import static com.galvarel.app.live.LiveRoomPanelsTest.text;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.ui.activity.MyAnchorListActivity;
import com.galvarel.app.live.ui.fragment.AnchorInfoNewFragment;
import com.galvarel.app.live.ui.fragment.MyAttentionRcvFragment;
import com.galvarel.app.live.ui.fragment.MyReservationRcvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Following the anchor and reserving the anchor's next match in the room: both are kept by the backend and listed
 *  in "my anchors" (MyAnchorListActivity, opened from the LIVE tab). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MyAnchorsTest {

    /**
     * Stub server answering from the files under stubs/backend/data; a new one is started in
     * startBackend and stopped in stopBackend for each test.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // Closes the rooms opened through openRoom while the backend is still up, before it is
        // stopped on the next line.
        LiveRoomPanelsTest.closeRooms();
        backend.stop();
    }

    @Test
    public void theFollowAndReservationMadeInTheRoomShowInMyAnchors() {
        // Opens the room of anchor 20001; the same anchor must later be the one listed as
        // followed.
        PCLiveActivity room = openRoom("20001");
        // Tapping the follow view sends the follow request; the wait below passes only once the
        // same view shows 已关注.
        room.findViewById(R.id.layout_follow_view).performClick();
        waitFor("the anchor is not followed", () -> shows(room.findViewById(R.id.layout_follow_view), "已关注"));

        // Switches the room to its anchor tab, which hosts AnchorInfoNewFragment.
        selectTab(room, "主播");
        // Both the fragment's view and its pager's adapter must exist before setCurrentItem, since
        // anchorPages dereferences the view and a pager without an adapter has no page 1 to move
        // to.
        waitFor("the anchor's page is not shown", () -> fragment(room, AnchorInfoNewFragment.class).getView() != null
                && anchorPages(room).getAdapter() != null);
        // The anchor's next matches are the page's second tab, loaded once it is shown.
        anchorPages(room).setCurrentItem(1);
        // The wait proves the 预约 text was present once, so it is looked up again on the next line
        // to click the current view.
        waitFor("the anchor's next match is not listed",
                () -> text(fragment(room, AnchorInfoNewFragment.class).getView(), "预约") != null);
        text(fragment(room, AnchorInfoNewFragment.class).getView(), "预约").performClick();
        // The latest toast's text is the only sign of the reservation's answer that this test
        // reads.
        waitFor("the match is not reserved", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // The LIVE tab opens "my anchors" for a result.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A plain fragment in a plain FragmentActivity gives goMyAnchorListActivity a fragment to
        // start from; commitNow attaches it at once so it can start an activity.
        Fragment tab = new Fragment();
        home.getSupportFragmentManager().beginTransaction().add(tab, "live").commitNow();
        // Robolectric records this start for a result on the host activity instead of launching
        // it.
        MyAnchorListActivity.goMyAnchorListActivity(tab, 1);
        // Building the list from the recorded intent keeps every extra that goMyAnchorListActivity
        // put in.
        Intent mine = shadowOf(home).getNextStartedActivityForResult().intent;
        MyAnchorListActivity list = Robolectric.buildActivity(MyAnchorListActivity.class, mine).setup().get();
        // rows gives -1 while the page has no view, so these waits keep failing until each page
        // exists and holds exactly one row.
        waitFor("the reservation is not listed", () -> rows(list, MyReservationRcvFragment.class) == 1);
        waitFor("the followed anchor is not listed", () -> rows(list, MyAttentionRcvFragment.class) == 1);
        // The rows show the reserved match's teams and the followed anchor's name.
        waitFor("the reservation row shows no teams", () -> shows(page(list, MyReservationRcvFragment.class), "Green"));
        waitFor("the follow row shows no anchor", () -> shows(page(list, MyAttentionRcvFragment.class), "Demo anchor"));
    }

    /**
     * Throws NullPointerException when the anchor fragment has no view yet, which is why the wait
     * above checks getView before calling this.
     */
    private static ViewPager anchorPages(PCLiveActivity room) {
        return fragment(room, AnchorInfoNewFragment.class).getView().findViewById(R.id.viewPager);
    }

    /**
     * Returns the view of the first fragment of the given class, or null when none is attached;
     * the returned view can itself be null before that fragment creates it.
     */
    private static android.view.View page(MyAnchorListActivity list, Class<? extends Fragment> page) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Counts the rows of the given page: -1 when no fragment of that class has a view, 0 when its
     * RecyclerView has no adapter, otherwise the adapter's item count, for example 1 for a single
     * reservation.
     */
    private static int rows(MyAnchorListActivity list, Class<? extends Fragment> page) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            }
        }
        return -1;
    }
}
