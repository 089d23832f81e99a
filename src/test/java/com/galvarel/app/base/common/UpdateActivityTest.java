/*
 * Checks the update offer. UpdateActivity.startActivity, called from the application, records an
 * intent that is replayed into the screen, and the offer is read from the latest dialog shown.
 * With false as the third argument, tapping cancel must finish the screen and raise that release's
 * dismissal count in the UpdateManager singleton to one.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvarel.app.base.common.activity.UpdateActivity;
import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UpdateManager;
import unnamed.UpdatePackageInfo;

/** The update offer: it shows the release, and "later" on an automatic check closes it and counts the dismissal. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void laterClosesTheOfferAndCountsIt() {
        UpdatePackageInfo info = new UpdatePackageInfo();
        info.setVersion("9.9.9");
        info.setContent("新功能");
        // Started from the application rather than an activity, so the intent is read from the
        // application's shadow below.
        UpdateActivity.startActivity(RuntimeEnvironment.getApplication(), info, false, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
        // The dialog is shown after setup, so the looper is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The version is shown with a "V" prefix: "9.9.9" becomes "V9.9.9".
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());

        dialog.findViewById(R.id.tv_update_cancel).performClick();

        assertTrue(activity.isFinishing());
        // The count is looked up by the same info object, and one cancel tap is expected to give
        // exactly 1.
        assertEquals(1, UpdateManager.getInstance().getDismissCount(info));
    }
}
