/*
 * Registers a listener with PayResultDispatcher and creates BasePayEntryActivity from an intent
 * that carries an error code and extra data. It checks that the listener was called exactly once
 * with those values and that the activity is finishing. Only create() is run, so both the delivery
 * and the finish must happen during onCreate.
 */
package com.galvarel.app.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayResultDispatcher;

/** WeChat's pay answer reaches the payer that waits for it, and the pay entry screen closes. */
@RunWith(RobolectricTestRunner.class)
public class BasePayEntryActivityTest {

    @Test
    public void payAnswerReachesThePayerAndTheScreenCloses() {
        List<String> answers = new ArrayList<>();
        // Each call is recorded as "extData:errCode". The list's toString form lets one assertion
        // check both the number of calls and their content.
        PayResultDispatcher.OnPayResultListener payer = (extData, errCode) -> answers.add(extData + ":" + errCode);
        PayResultDispatcher.register(payer);
        try {
            Intent answer = new Intent().putExtra("wx_pay_err_code", -2).putExtra("wx_pay_ext_data", "order-9");
            // The error code -2 and the extra data travel in the intent extras under the two keys
            // above. The assertion below expects them joined as order-9:-2.
            BasePayEntryActivity activity = Robolectric.buildActivity(BasePayEntryActivity.class, answer).create().get();

            assertEquals("[order-9:-2]", answers.toString());
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering in finally keeps the listener out of the dispatcher's registrations
            // even when an assertion above fails.
            PayResultDispatcher.unregister(payer);
        }
    }
}
