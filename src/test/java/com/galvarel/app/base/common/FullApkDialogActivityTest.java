/*
 * Sets up FullApkDialogActivity and idles the main looper so its dialog appears, then clicks the
 * dialog's cancel view. It checks that the activity is finishing, the dialog is dismissed, and
 * FullApkSwitchManager's singleton reports the switch as loaded with the full-version offer turned
 * off.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.galvarel.app.base.common.activity.FullApkDialogActivity;
import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FullApkSwitchManager;

/** The full-version prompt: it opens over the app as a dialog; cancelling closes it and turns the offer off. */
@RunWith(RobolectricTestRunner.class)
public class FullApkDialogActivityTest {

    @Test
    public void cancelClosesTheScreenAndTheOffer() {
        FullApkDialogActivity activity = Robolectric.buildActivity(FullApkDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The results are checked right after the click with no idling, so the dismissal, finish
        // and switch update must happen synchronously inside the click handling.
        dialog.findViewById(R.id.tv_common_dialog_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(FullApkSwitchManager.getInstance().isSwitchLoaded());
        assertFalse(FullApkSwitchManager.getInstance().isShowFullApk());
    }
}
