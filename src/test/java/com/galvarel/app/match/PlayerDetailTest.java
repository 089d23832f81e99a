/*
 * Opens PlayerDetailActivity with the match type, player id and team id as intent extras, against
 * a new BackendServer started per test from the stub data directory. It then asserts that the
 * player's name, a hero and a team from his matches all appear in the window's decor view. Each
 * text is looked up through the waiting helper.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.galvarel.app.match.ui.activity.PlayerDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** An e-sports player's page: the backend's player, his most played heroes and his recent matches. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailTest {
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
    public void thePageShowsThePlayerHisHeroesAndHisMatches() {
        // The extras' keys and values select player 8101 of team 81, whose records in the stub
        // data supply the three names asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
                .putExtra("matchType", 8).putExtra("playerId", "8101").putExtra("teamId", "81");
        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().visible().get();
        android.view.View root = activity.getWindow().getDecorView();
        assertNotNull("the player is not shown", ESportsTestSupport.waitForText(root, "Breeze"));
        assertNotNull("his hero is not listed", ESportsTestSupport.waitForText(root, "Ahri"));
        assertNotNull("his match is not listed", ESportsTestSupport.waitForText(root, "Team Amber"));
    }
}
