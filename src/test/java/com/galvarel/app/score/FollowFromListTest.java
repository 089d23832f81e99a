/*
 * Signs a user in against the BackendServer and shows the all-football list. It then taps the star
 * on the North Town row twice, checking after each tap both the requests the backend recorded for
 * the follow path and that row's focus value. signIn saves the login's token and user info in
 * UserManager before the list is built. follows counts the recorded entries, and focus finds the
 * North Town bean again by position in the adapter's data every time it is called.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import unnamed.UserManager;

/** A signed-in user follows a match with its row's star in the football list, and unfollows it again. */
@RunWith(RobolectricTestRunner.class)
public class FollowFromListTest {

    /**
     * This is the backend path whose records the test counts. It expects one record after the
     * first tap and none after the second.
     */
    private static final String FOLLOWS = "-score/user/match/followed/add";
    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        Application app = RuntimeEnvironment.getApplication();
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        // The login answer arrives asynchronously, so the test waits until the result LiveData
        // holds a value before reading its data.
        MatchTabJobsTest.waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // The token and user are stored before the list fragment is created, so the list starts
        // out signed in.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theStarFollowsAndUnfollowsTheMatch() {
        Fragment list = ScoreListTest.show(AllFootballFragment.newInstance(0, false));
        ScoreListTest.waitForRow(list, "North Town");

        tapStar(list, "North Town");
        // Both the backend record and the row's own focus value must change before the test goes
        // on.
        MatchTabJobsTest.waitFor(() -> follows() == 1 && focus(list, "North Town") == 1);
        // The single record must carry matchId 880001 for the North Town match.
        assertEquals(880001, JsonParser.parseString(backend.recordsJson(FOLLOWS)).getAsJsonArray()
                .get(0).getAsJsonObject().get("matchId").getAsInt());

        tapStar(list, "North Town");
        MatchTabJobsTest.waitFor(() -> follows() == 0 && focus(list, "North Town") == 0);
    }

    private int follows() {
        return JsonParser.parseString(backend.recordsJson(FOLLOWS)).getAsJsonArray().size();
    }

    /** Scrolls the row of this host team into view and taps its star. */
    private static void tapStar(Fragment fragment, String hostTeam) {
        // Before each tap, TapGuard's last tap is cleared and the main looper idles for a
        // simulated second. This spaces the two taps of the test like separate user taps.
        unnamed.TapGuard.forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        int position = position(fragment, hostTeam);
        // The test scrolls to the row and idles briefly so that a view holder is bound at that
        // position. findViewHolderForAdapterPosition returns null for a position that has no bound
        // holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.hisfrStarIv).performClick();
    }

    /**
     * This is a linear search of the adapter's data for the first match bean whose host team name
     * equals hostTeam. Rows of other classes are skipped, and an AssertionError is thrown if no
     * row matches.
     */
    private static int position(Fragment fragment, String hostTeam) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object row = adapter.getData().get(i);
            if (row instanceof MatchScheduleScoreBean && hostTeam.equals(((MatchScheduleScoreBean) row).getMatch().hostTeamName)) {
                return i;
            }
        }
        throw new AssertionError("no row of " + hostTeam);
    }

    private static int focus(Fragment fragment, String hostTeam) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The row is found again by position on every call, and its match's focus field is read
        // from the bean rather than from the star view.
        return ((MatchScheduleScoreBean) adapter.getData().get(position(fragment, hostTeam))).getMatch().focus;
    }
}
