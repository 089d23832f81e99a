/*
 * Builds a SystemMessage from JSON, starts SystemMessageDetailsActivity through its startActivity
 * helper from a blank activity, and runs the caught intent. The test checks that the detail screen
 * shows the message's content.
 */
package com.galvarel.app.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvarel.app.user.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SystemMessage;

/** A system message from the message list opens its detail screen, which shows the message's content. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageDetailsActivityTest {

    @Test
    public void detailShowsTheMessageContent() {
        // Gson fills the message from JSON, so no setters are needed.
        SystemMessage message = new Gson().fromJson(
                "{\"content\":\"Your withdrawal was paid\",\"createTime\":\"2026-12-01 10:00:00\"}", SystemMessage.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SystemMessageDetailsActivity.startActivity(from, message);
        // The helper only builds and sends the intent; it is caught here and run below with
        // buildActivity.
        Intent started = shadowOf(from).getNextStartedActivity();

        // setup alone is enough here, because the content is read from a TextView without waiting
        // for a layout.
        SystemMessageDetailsActivity detail = Robolectric.buildActivity(SystemMessageDetailsActivity.class, started).setup().get();
        TextView content = detail.findViewById(R.id.tvContent);
        assertEquals("Your withdrawal was paid", content.getText().toString());
    }
}
