/*
 * Starts DepretedAlertActivity against a local BackendServer, takes the latest dialog shown, and
 * polls for up to ten seconds until the dialog's text contains the download address the backend
 * serves. shownText walks the dialog's decor view depth-first and concatenates the text of every
 * TextView it reaches.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.galvarel.app.base.common.activity.DepretedAlertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The deprecated-version notice shows where to download the newest version, as the backend gives it. */
@RunWith(RobolectricTestRunner.class)
public class DepretedAlertActivityTest {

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
    public void theNoticeShowsTheDownloadAddress() {
        Robolectric.buildActivity(DepretedAlertActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        long until = System.currentTimeMillis() + 10_000;
        // The address may arrive from the backend after the dialog is shown. The loop therefore
        // idles the main looper and sleeps 50 ms between checks until the address appears or the
        // deadline passes.
        while (!shownText(notice).contains("https://download.example/app") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // The collected text is the failure message, so a timeout shows what the dialog did
        // display.
        assertTrue(shownText(notice), shownText(notice).contains("https://download.example/app"));
    }

    private static String shownText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(android.view.View view, StringBuilder text) {
        // A TextView subclass, such as a Button, is read but not descended into; only ViewGroups
        // are walked.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
