package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.match.ui.activity.CompetetionTeamDataDetailActivity;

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

/** An e-sports team's data page: the backend's team in the header, its players and its capacity radar, its transfers. */
@RunWith(RobolectricTestRunner.class)
public class TeamDataDetailTest {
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
    public void thePageShowsTheTeamItsPlayersAndItsCapacity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity activity = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull("the team is not shown", ESportsTestSupport.waitForText(root, "Team Azure"));
        assertNotNull("its player is not listed", ESportsTestSupport.waitForText(root, "Breeze"));
        assertNotNull("the LOL player's lane is not shown", ESportsTestSupport.waitForText(root, "中单"));
        assertNotNull("the capacity radar is not shown", ESportsTestSupport.waitForText(root, "一血率"));
    }

    @Test
    public void theInfoTabsTransfersListWhoJoinedAndWhoLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity activity = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(root, "Team Azure"));
        ((ViewPager) activity.findViewById(R.id.vp_match_sub)).setCurrentItem(2, false);
        assertNotNull("转入 does not list the player who joined", ESportsTestSupport.waitForText(root, "Nova"));
        assertNull(ESportsTestSupport.find(root, "Drift"));
        // the honours' answer rebuilds the tab's rows too: tap once it has come
        assertNotNull(ESportsTestSupport.waitForText(root, "查看更多"));

        ESportsTestSupport.waitForText(root, "转出").performClick();
        assertNotNull("转出 does not list the player who left", ESportsTestSupport.waitForText(root, "Drift"));
        assertNull(ESportsTestSupport.find(root, "Nova"));
    }
}
