/*
 * Drives the football score settings screen under Robolectric against a BackendServer started on
 * the stubs/backend/data directory, and checks two flows. In the first, the odds company picker
 * lists the companies the backend returns and writes the chosen one back to the screen. In the
 * second, the match push dialog's choices are posted to the backend when it is cancelled and read
 * back when it reopens. The @Before method builds a fresh backend and a visible screen for each
 * test, and @After takes them down. Answers arrive off the test thread, so each check that depends
 * on them goes through waitFor, which advances the main looper until its condition holds or ten
 * seconds pass.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvarel.app.score.ui.match.score.football.ScoreFootballSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.OddsCompanyDialog;
import unnamed.PushDialog;

/** The football score settings: the odds companies come from the backend, and the match pushes chosen are sent and kept. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSettingsCompanyPushTest {

    /**
     * Started before each test and stopped after it.
     */
    private BackendServer backend;
    /**
     * Held as the controller, not the activity, so teardown can take the screen through pause,
     * stop and destroy.
     */
    private ActivityController<ScoreFootballSetActivity> screen;

    @Before
    public void startBackend() throws IOException {
        // Started before the screen is built, so it is up by the time the activity runs through
        // its creation.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        screen = Robolectric.buildActivity(ScoreFootballSetActivity.class).setup().visible();
    }

    @After
    public void stopBackend() {
        // The screen comes down first and the backend second, the reverse of the order they were
        // started in.
        screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theCompanyPickerListsTheBackendsCompaniesAndShowsThePickedOne() {
        ScoreFootballSetActivity activity = screen.get();
        TextView company = activity.findViewById(R.id.tv_dds_company);
        // the default company (31) is not offered, so the first one is taken
        waitFor("the companies do not load", () -> "Company A".contentEquals(company.getText()));

        // The wait needs two things: the latest dialog must be an OddsCompanyDialog, and its "365
        // Odds" row must already be in its view tree, since the list can fill after the dialog
        // shows.
        activity.findViewById(R.id.linear_odds_company).performClick();
        waitFor("the picker does not open", () -> ShadowDialog.getLatestDialog() instanceof OddsCompanyDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "365 Odds") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(find(picker.getWindow().getDecorView(), "Company C") != null);
        View row = find(picker.getWindow().getDecorView(), "365 Odds");
        // The matching text view can sit inside the clickable row, so the loop climbs parents
        // until it reaches a view with a click listener or the top of the hierarchy.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Both checks run right after the click with no idling, so the label change and the
        // dismissal must happen inside the click handling itself.
        assertEquals("365 Odds", company.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void closingThePushChoicesSendsThemAndKeepsThem() {
        ScoreFootballSetActivity activity = screen.get();
        activity.findViewById(R.id.ll_match_push).performClick();
        // The cast assumes the latest dialog is the one this click opened, with no wait between
        // them.
        PushDialog pushes = (PushDialog) ShadowDialog.getLatestDialog();
        CheckBox goal = (CheckBox) find(pushes.getWindow().getDecorView(), "进球");
        assertTrue(goal.isChecked());
        goal.performClick();
        // closed as back closes it: the choices go to the backend
        pushes.cancel();
        // The wait matches the exact JSON of the entry just turned off (eventType 5, isSelect "0")
        // in what the backend holds for the push path. The next line expects entry 6 to be still
        // selected in the same records.
        waitFor("the choices are not sent", () -> backend.recordsJson("-score/v1/set/match/push")
                .contains("{\"eventType\":5,\"isSelect\":\"0\"}"));
        assertTrue(backend.recordsJson("-score/v1/set/match/push").contains("{\"eventType\":6,\"isSelect\":\"1\"}"));

        // kept once the app has the backend's answer (the screen's count then reads the five pushes on): the dialog
        // opens again with the goal push off
        TextView count = activity.findViewById(R.id.tv_score_event_push_count);
        // The dialog must also have closed before the row is clicked again, so the reopen below
        // starts from a hidden dialog and the kept answer.
        waitFor("the choices are not kept", () -> "5/6".contentEquals(count.getText()) && !pushes.isShowing());
        // The same PushDialog instance is expected to show again, so the lookups below still go
        // through the pushes reference.
        activity.findViewById(R.id.ll_match_push).performClick();
        assertFalse(((CheckBox) find(pushes.getWindow().getDecorView(), "进球")).isChecked());
        assertTrue(((CheckBox) find(pushes.getWindow().getDecorView(), "红牌")).isChecked());
    }

    /**
     * Searches the tree depth first for the first TextView whose text equals the given text
     * exactly, or returns null. A caller that casts or clicks the result then fails on a missing
     * row.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The condition is checked before any waiting, so one that already holds returns at once.
     */
    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what);
            }
            // Each round advances the main looper by 50 ms of shadow time, then sleeps 10 ms of
            // real time so other threads can deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
