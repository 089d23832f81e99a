/*
 * Checks the check-in screen from launch to close. goActivity only records the launching intent on
 * the caller, so the test replays that intent into a fresh MissionActivity and reads the week
 * dialog that the screen shows through the dialog's own views. Tapping the dialog's OK button must
 * also finish the screen, and the test idles the main looper before checking that.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.activity.MissionActivity;
import com.galvarel.app.base.common.data.bean.MissionBean;
import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.MissionWeekDialog;

/** The check-in screen shows its dialog for the days handed to it and closes with it. */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {

    @Test
    public void aSecondWeekShowsTheWeekDialogAndClosingItClosesTheScreen() {
        // Seven days, one per cell the dialog is expected to draw.
        ArrayList<MissionBean> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Each day pairs a label with a reward of ten coins per day: i = 7 gives "第7天" and
            // "+70金币".
            days.add(new MissionBean("第" + i + "天", "+" + i * 10 + "金币"));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The "9" passed here is the day count the dialog's header is expected to report.
        MissionActivity.goActivity(from, days, "9");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // visible() attaches the window, so the dialog opened during setup is really on screen
        // when it is inspected.
        MissionActivity activity = Robolectric.buildActivity(MissionActivity.class, intent).setup().visible().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MissionWeekDialog);
        assertTrue(dialog.isShowing());
        // A count of 9 days is expected to place the user in the second week.
        assertEquals("已连续签到9天，第2周", ((TextView) dialog.findViewById(R.id.tv_mission_days)).getText().toString());
        LinearLayout cells = dialog.findViewById(R.id.ll_mission_days);
        assertEquals(7, cells.getChildCount());
        // The last cell, at index 6, joins the day label and its reward on two lines.
        assertEquals("第7天\n+70金币", ((TextView) cells.getChildAt(6)).getText().toString());

        dialog.findViewById(R.id.tv_mission_ok).performClick();
        // Lets the screen's finish, posted from the click, run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
