/*
 * Checks the hot-match row's adapter on a bare RecyclerView. Two matches parsed from JSON are
 * bound through a MissionListAdapter with a listener that records each tap, and the view is laid
 * out by hand. The test then checks the card texts and the tap events, binds again with one match,
 * and checks that the view keeps the same adapter.
 */
package com.galvarel.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.live.ui.adapter.helper.MissionListAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ItemClickListener;

/** The LIVE tab's hot-match row (HorizentalRecycleViewGroupHelper): each match gets its card, a card tap and a
 *  reservation tap reach the listener, and a rebind reuses the row's adapter with the new matches. */
@RunWith(RobolectricTestRunner.class)
public class HotMatchRowTest {

    /**
     * RecyclerView creates its child views only during layout, so getChildCount stays zero until
     * the view is measured exactly and laid out at this size.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
    }

    @Test
    public void bindsMatchesAndReportsTaps() {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // The first match has status "1" and a kick-off time, and the second has status "2" with
        // scores 1 and 0. The asserts below expect the reservation label on card 0 and "1 - 0" on
        // card 1.
        List<AnchorHotMatch> matches = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"hostTeamName\":\"A\",\"guestTeamName\":\"B\",\"status\":\"1\",\"matchTime\":\"20:00\"}", AnchorHotMatch.class),
                gson.fromJson("{\"hostTeamName\":\"C\",\"guestTeamName\":\"D\",\"status\":\"2\",\"hostTeamScore\":\"1\",\"guestTeamScore\":\"0\"}", AnchorHotMatch.class)));
        List<String> events = new ArrayList<>();
        // Events are kept in the order they arrive, so one list check covers both which callback
        // ran and the order of the taps.
        ItemClickListener<AnchorHotMatch> listener = new ItemClickListener<AnchorHotMatch>() {
            @Override
            public void onItemClick(AnchorHotMatch item, int position) {
                events.add("item:" + item.getHostTeamName());
            }

            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                events.add("child:" + position);
            }
        };
        RecyclerView rv = new RecyclerView(app);
        // The constructor's result is not kept; the later rv.getAdapter() check shows that it
        // installs itself on the view.
        new MissionListAdapter(rv, matches, listener);
        layout(rv);

        assertEquals(2, rv.getChildCount());
        assertEquals("预约", ((TextView) rv.getChildAt(0).findViewById(R.id.tvReservation)).getText().toString());
        assertEquals("1 - 0", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_score)).getText().toString());
        // The reservation view on card 0 goes to onChildClick with position 0, and a tap on card 1
        // itself goes to onItemClick with host team C.
        rv.getChildAt(0).findViewById(R.id.tvReservation).performClick();
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList("child:0", "item:C"), events);

        RecyclerView.Adapter<?> first = rv.getAdapter();
        // The second bind gets a fresh list holding only match C. The same adapter instance must
        // stay on the view, and after layout only one card remains.
        new MissionListAdapter(rv, new ArrayList<>(matches.subList(1, 2)), listener);
        layout(rv);
        assertSame(first, rv.getAdapter());
        assertEquals(1, rv.getChildCount());
    }
}
