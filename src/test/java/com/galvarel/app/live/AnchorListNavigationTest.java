/*
 * A small subclass, AnchorList, exposes BaseAnchorFragment's protected navigation helpers. It is
 * attached without a view to a bare FragmentActivity and committed with commitNow, so it has a
 * host before any activity is started. The test then reads the started intents: the live room,
 * started for a result, must carry the anchor id in its LiveParams and the reorder-to-front flag,
 * and sport type "2" must open the basketball detail screen with matchId as an int extra.
 */
package com.galvarel.app.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.ui.fragment.BaseAnchorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import unnamed.BundleUtils;

/** The anchor lists (BaseAnchorFragment) open an anchor's live room for a result, brought to the front, and a
 *  match's detail screen by its sport type. */
@RunWith(RobolectricTestRunner.class)
public class AnchorListNavigationTest {

    /**
     * Public and static, because a fragment needs a public no-argument constructor, which a
     * non-static inner class does not have.
     */
    public static class AnchorList extends BaseAnchorFragment {
        void openAnchor(String anchorId) {
            startAnchorLive(anchorId);
        }

        void openMatch(String matchId, String sportType) {
            startMatchActivity(matchId, sportType);
        }
    }

    @Test
    public void opensLiveRoomAndMatchDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnchorList list = new AnchorList();
        // commitNow attaches the fragment synchronously, so the start calls below go through an
        // attached host.
        activity.getSupportFragmentManager().beginTransaction().add(list, "anchors").commitNow();

        list.openAnchor("42");
        ShadowActivity.IntentForResult room = shadowOf(activity).getNextStartedActivityForResult();
        // Compared by class name as a string rather than by a class reference.
        assertEquals("com.galvarel.app.live.liveroom.activity.PCLiveActivity", room.intent.getComponent().getClassName());
        assertEquals("42", BundleUtils.getParcelable(room.intent, LiveParams.class).getAnchorId());
        // Masking keeps only that flag, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, room.intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        list.openMatch("7", "2");
        Intent match = shadowOf(activity).getNextStartedActivity();
        // Sport type "2" is expected to select the basketball detail screen.
        assertEquals("com.galvarel.app.score.ui.detail.activity.BasketballMatchActivity", match.getComponent().getClassName());
        // The match id passed as the string "7" arrives as the int extra 7; the default of 0 would
        // show up if the extra were missing.
        assertEquals(7, match.getIntExtra("matchId", 0));
    }
}
