package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.match.ui.activity.CompetetionMatchHonorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** A team's honours screen: its places counted in the head, its honours listed under it. */
@RunWith(RobolectricTestRunner.class)
public class CompetetionMatchHonorTest {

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
    public void aTeamsHonoursAreCountedAndListed() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionMatchHonorActivity.startActivity(from, 81, 8, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CompetetionMatchHonorActivity activity = Robolectric.buildActivity(CompetetionMatchHonorActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ESportsTestSupport.waitForText(root, "300,000"));
        assertNotNull(ESportsTestSupport.waitForText(root, "150,000"));
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_champion_times)).getText().toString());
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_third_times)).getText().toString());
    }
}
