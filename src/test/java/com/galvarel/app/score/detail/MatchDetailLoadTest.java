/*
 * Exercises the detail view model without a screen: loadMatchInfo is called and its LiveData
 * polled until an ApiResult arrives, which must be a success. The push score cache is a singleton
 * shared across tests, so @After clears it after the test that fills it.
 */
package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.ui.detail.vm.MatchDetailVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.FootballScoreCache;
import unnamed.PushScoreData;

/**
 * A match detail screen loads its match by id; a football score pushed before the detail arrived wins when it is
 * newer than the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailLoadTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The cache outlives each test; without clearing it, the pushed host score of 2 for 9001
        // would also change what theMatchIsLoadedById sees in a later test.
        FootballScoreCache.getInstance().getPushScoreMap().clear();
    }

    /**
     * Polls with idle() and 10 ms sleeps for up to 10 seconds. If nothing arrives, the null result
     * fails assertNotNull; a failed call fails with the result's own message.
     */
    private static MatchItemBean load(MatchDetailVM vm, int matchId) {
        vm.loadMatchInfo(matchId);
        long end = System.currentTimeMillis() + 10000;
        while (vm.getData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ApiResult<MatchItemBean> result = vm.getData().getValue();
        assertNotNull("no answer", result);
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }

    @Test
    public void theMatchIsLoadedById() {
        MatchItemBean match = load(new MatchDetailVM(RuntimeEnvironment.getApplication()), 9001);
        assertEquals(9001, match.getMatchId());
        assertEquals("Red Town", match.getHostTeamName());
        assertEquals(1, match.getHostTeamScore().intValue());
    }

    @Test
    public void everyMatchOfTheListsAndTheHotMatchesHasItsDetail() {
        for (int id : new int[] {880001, 990001, 770001, 660001, 4001, 4002}) {
            // Each id gets a fresh view model, because load() stops at the first non-null value
            // and would otherwise return the previous id's result.
            MatchItemBean match = load(new MatchDetailVM(RuntimeEnvironment.getApplication()), id);
            assertEquals(id, match.getMatchId());
            assertTrue(id + " has no header names", !match.getHostTeamFullName().isEmpty() && !match.getLeagueNick().isEmpty());
        }
    }

    @Test
    public void aNewerPushedScoreWinsOverTheLoadedOne() {
        PushScoreData pushed = new com.google.gson.Gson().fromJson(
                "{\"matchId\":9001,\"updateTimestamp\":5,\"hostScore\":2,\"guestScore\":0}", PushScoreData.class);
        // The pushed record is put in the cache under "PushScore_" plus the match id before
        // loading starts; its host score of 2 must replace the 1 that loading 9001 gives on its
        // own.
        FootballScoreCache.getInstance().getPushScoreMap().put("PushScore_9001", pushed);
        MatchItemBean match = load(new MatchDetailVM(RuntimeEnvironment.getApplication()), 9001);
        assertEquals(2, match.getHostTeamScore().intValue());
    }
}
