/*
 * Checks that adding the match library fragment starts the guide activity once, with type 1, and
 * that pausing and resuming the host does not start it again. It then checks that the guide
 * finishes only on the third click of its picture. No backend is started for this test.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.news.information.MatchGuideActivity;
import com.galvarel.app.news.information.MatchLibFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The match library shows its first guide once; the guide steps through its pictures, then closes. */
@RunWith(RobolectricTestRunner.class)
public class MatchGuideTest {

    @Test
    public void theLibraryShowsItsFirstGuideOnceAndTheGuideClosesAfterItsLastPicture() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MatchLibFragment.newInstance()).commitNow();
        // getNextStartedActivity takes the recorded intent off the queue, so the null check below
        // sees only starts made after this one.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MatchGuideActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing type extra fail the check.
        assertEquals(1, started.getIntExtra("type", 0));
        // Pausing and resuming runs the host's lifecycle again; no second start may be recorded.
        host.pause().resume();
        assertNull("the guide shows a second time", shadowOf(host.get()).getNextStartedActivity());

        // The guide is built from the very intent the fragment started, so it receives the same
        // type extra.
        MatchGuideActivity guide = Robolectric.buildActivity(MatchGuideActivity.class, started).setup().visible().get();
        View picture = guide.findViewById(R.id.iv_img);
        // Clicks 1 and 2 must each leave the guide open, and the message names the click after
        // which it closed too early.
        for (int shown = 1; shown < 3; shown++) {
            picture.performClick();
            assertFalse("closed after picture " + shown, guide.isFinishing());
        }
        // The third click is on the last picture and must finish the guide.
        picture.performClick();
        assertTrue(guide.isFinishing());
    }
}
