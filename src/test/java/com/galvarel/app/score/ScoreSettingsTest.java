/*
 * Builds the football score settings screen under Robolectric, with no backend started, and checks
 * two behaviours. Picking English in the language dialog stores 3 under the "f_language" key
 * through SpUtil and shows the name on the screen. On a fresh screen, the index and odds rows are
 * visible. row is a depth-first search for a TextView by exact text, returning null when nothing
 * matches.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.score.ui.match.score.football.ScoreFootballSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SpUtil;

/** The football score settings: a language picked in its dialog is stored and shown on the screen; the index and odds rows show. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSettingsTest {

    @Test
    public void pickingEnglishStoresItAndShowsIt() {
        ScoreFootballSetActivity activity = Robolectric.buildActivity(ScoreFootballSetActivity.class).setup().get();

        activity.findViewById(R.id.ll_Language_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The English entry is clicked through its text view. Idling the main looper then runs any
        // work the pick posted before the stored value and the label are read.
        row(dialog.getWindow().getDecorView(), "English").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 1 is only the default getInt returns when nothing is stored, so reading 3 shows the pick
        // was written.
        assertEquals(3, SpUtil.getInt("f_language", 1));
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
    }

    @Test
    public void theIndexAndOddsRowsShowWhileNeitherIsSwitchedOff() {
        ScoreFootballSetActivity activity = Robolectric.buildActivity(ScoreFootballSetActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlIndex).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlOdd).getVisibility());
    }

    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
