package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchBattleArrayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The football match detail's line-up tab loads both teams' line-ups and shows each formation's record. */
@RunWith(RobolectricTestRunner.class)
public class MatchLineupTabTest {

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
    public void theLineupShowsBothFormationRecords() {
        MatchItemBean match = new MatchItemBean();
        match.matchId = 9001;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballMatchBattleArrayFragment fragment = FootballMatchBattleArrayFragment.newInstance(match, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView host = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            host = fragment.getView() == null ? null : fragment.getView().getRootView().findViewById(R.id.tvHostFormationDesc);
            if (host != null && host.getText().length() > 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull(host);
        assertEquals("同阵型3胜1平2负", host.getText().toString());
        TextView guest = fragment.getView().getRootView().findViewById(R.id.tvAwayFormationDesc);
        assertEquals("同阵型2胜2平1负", guest.getText().toString());
    }
}
