/*
 * Builds the e-sports notice settings screen with no backend. The DOTA 2 test opens the row's
 * dialog, unchecks the first checkbox found in it and dismisses it, then checks both the row's
 * count and the kept config. The tips test checks that the out-of-app entry starts the guide and
 * builds the guide from that intent to read its title.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvarel.app.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.galvarel.app.match.ui.activity.ScoreFootballTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LayoutModeChecker;

/**
 * The e-sports notice settings: turning off one of a game's notice items is kept and shown on its row; the tips
 * entries open their guides.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchNoticeConfigTest {

    @Test
    public void turningOffADotaMatchItemIsKeptAndCounted() {
        MatchNoticeConfigESportsActivity activity = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class)
                .setup().visible().get();
        TextView dota = activity.findViewById(R.id.tv_match_dota2);
        // Shown as picked/total: all four items start on, and one unchecked item makes it 3/4.
        assertEquals("4/4", dota.getText().toString());

        activity.findViewById(R.id.ll_match_dota2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // `findCheckBox` searches depth-first in child order, so this is the dialog's first
        // checkbox.
        CheckBox first = findCheckBox(dialog.getWindow().getDecorView());
        first.performClick();
        dialog.dismiss();
        // Idles the looper after the dismiss so the queued updates to the row and the kept config
        // run before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3/4", dota.getText().toString());
        // The kept DOTA 2 config must count three items too, so the change is stored and not only
        // shown.
        assertEquals(3, LayoutModeChecker.getDota2Config(false).getMatchCount());
    }

    @Test
    public void theOutOfAppTipsEntryOpensThePushGuide() {
        MatchNoticeConfigESportsActivity activity = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class)
                .setup().visible().get();
        activity.findViewById(R.id.tipsOutApp).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreFootballTipsActivity.class.getName(), started.getComponent().getClassName());

        // The guide is built from the started intent, so its title comes from the extras the
        // settings screen put in.
        ScoreFootballTipsActivity guide = Robolectric.buildActivity(ScoreFootballTipsActivity.class, started).setup().get();
        assertEquals("比赛推送", ((TextView) guide.findViewById(R.id.titlebar_title)).getText().toString());
    }

    /**
     * Pre-order depth-first search; returns null when the tree holds no `CheckBox`.
     */
    private static CheckBox findCheckBox(android.view.View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = findCheckBox(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
