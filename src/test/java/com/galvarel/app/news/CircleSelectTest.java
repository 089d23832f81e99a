/*
 * Launches CircleSelectActivity with an empty intent and polls the main looper until the list's
 * adapter holds the two circles from the stub data. It then lays out the list by hand, taps the
 * first row, and checks that the activity's result is RESULT_OK with the circle's id and name as
 * extras.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.circle.ui.activity.CircleSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.SpUtil;

/** Picking the circle of a new post: the circles come from the backend and a tap hands one back. */
@RunWith(RobolectricTestRunner.class)
public class CircleSelectTest {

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
    public void theCirclesAreListedAndATapReturnsTheCircle() {
        // The lottery-content switch is on, as the app's config sets it; with it off the list drops
        // circles whose name holds the (here empty) lottery word.
        SpUtil.putBoolean("switch_jc_content", true);
        ActivityController<CircleSelectActivity> controller =
                Robolectric.buildActivity(CircleSelectActivity.class, new Intent()).setup();
        CircleSelectActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvCircle);

        // Polls for at most ten seconds: idling the main looper runs posted work, and the short
        // sleep gives the backend's answer time to arrive. After the deadline, the assertEquals
        // below reports whatever count was reached.
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test with an AssertionError instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // The activity is set up but not made visible, so the list has no layout yet. Measuring
        // with 0 specs (UNSPECIFIED) and laying it out at 1080 by 1920 binds the rows, which
        // findViewHolderForAdapterPosition needs in order to return a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no row", list.findViewHolderForAdapterPosition(0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row's click sets the result. Circle 3001, "Premier League", is the first row in the
        // stub data.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3001L, shadowOf(activity).getResultIntent().getLongExtra("circleId", -1));
        assertEquals("Premier League", shadowOf(activity).getResultIntent().getStringExtra("circleName"));
    }
}
