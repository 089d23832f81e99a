/*
 * Builds FootRankingActivity with the sport_type extra set to "2" while a BackendServer is
 * running, and checks that the screen's getType reports the FIBA ranking type.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galvarel.app.score.ui.match.score.activity.FootRankingActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailRankActivity;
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

/** The SCORE route's ranking screen picks its ranking from the sport_type extra. */
@RunWith(RobolectricTestRunner.class)
public class FootRankingActivityTest {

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
    public void aBasketballSportTypeOpensTheFibaRanking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootRankingActivity.class)
                .putExtra("sport_type", "2");
        FootRankingActivity ranking = Robolectric.buildActivity(FootRankingActivity.class, intent).setup().get();
        // getType is read right after setup, without waiting for any backend answer.
        assertEquals(MatchLibDetailRankActivity.RankType.TYPE_FIBA, ranking.getType());
    }
}
