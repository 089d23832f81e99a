/*
 * Builds the QR code result activity with no intent extras and checks that clicking the rescan
 * button finishes it.
 */
package com.galvarel.app.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvarel.app.live.ui.activity.QrCodeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR code result page opens, and "rescan" closes it back to the scanner. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeResultTest {

    @Test
    public void rescanClosesThePage() {
        QrCodeResultActivity activity = Robolectric.buildActivity(QrCodeResultActivity.class).setup().get();
        // Checked first so the isFinishing after the click is known to come from the click and not
        // from setup.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_qr_code_rescan).performClick();
        assertTrue(activity.isFinishing());
    }
}
