package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The e-sports tab: its first game (LOL) lists the day's matches of the backend, and a row opens the match. */
@RunWith(RobolectricTestRunner.class)
public class ESportsListTest {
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
    public void theTabListsTheBackendsMatchesAndARowOpensItsDetail() {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment fragment = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View hostName = ESportsTestSupport.waitForText(fragment.getView(), "Team Azure");
        assertNotNull("the live LOL match of the backend is not listed", hostName);

        View row = hostName;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LolDetailESportsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("80001", started.getStringExtra("matchId"));
    }
}
