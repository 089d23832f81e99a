/*
 * Checks team 501's summary page figures and profile, and its follow button, against a
 * BackendServer on stub data. Every screen is opened through openTeam, which records its
 * controller so @After can take each one through pause, stop and destroy. The user is cleared
 * before and after each test so no signed-in state carries over. signIn logs in through the app's
 * own UserLoginPresenter and saves the token and user. stored queries the backend's team base info
 * with that token to read whether the follow is kept, apart from what the screen shows.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.UserManager;

/** Team 501's 概况 page shows its season's figures and profile, and its follow is kept for the user and read back. */
@RunWith(RobolectricTestRunner.class)
public class TeamSurveyAndFollowTest {

    private BackendServer backend;
    /**
     * Holds every controller openTeam builds, in order, including the second and third opens in
     * the follow test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        UserManager.clearUserInfo(); // signed out, whatever a test before left
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        UserManager.clearUserInfo();
        backend.stop();
    }

    @Test
    public void theSummaryShowsTheSeasonsFiguresAndTheTeamsProfile() {
        MatchLibTeamDetailActivity team = openTeam();
        // The figures and the profile each fill from an answer of their own, so each group is
        // awaited on one field before the rest of that group is asserted.
        MatchTabJobsTest.waitFor(() -> "已赛10".contentEquals(((TextView) team.findViewById(R.id.tv_had_finish_match_num)).getText()));
        assertEquals("80.0%", ((TextView) team.findViewById(R.id.tv_win_rate_host)).getText().toString());
        MatchTabJobsTest.waitFor(() -> "Tom Reed".contentEquals(((TextView) team.findViewById(R.id.tv_zl1)).getText()));
        assertEquals("Town Park/41000人", ((TextView) team.findViewById(R.id.tv_zl4)).getText().toString());
        assertEquals("第4名", ((TextView) team.findViewById(R.id.tv_zl5)).getText().toString());
        assertEquals("Sam Cole/5球", ((TextView) team.findViewById(R.id.tv_zl10)).getText().toString());
    }

    @Test
    public void aFollowIsKeptAndShownWhenTheTeamOpensAgainAndAnUnfollowDropsIt() {
        signIn();
        MatchLibTeamDetailActivity team = openTeam();
        MatchTabJobsTest.waitFor(() -> "关注".contentEquals(team.followTextTv.getText()));
        team.followTextTv.performClick();
        // The label is asserted without a wait, right after the click, so it must change before
        // any answer comes back. The wait that follows checks the backend side.
        assertEquals("- 取消", team.followTextTv.getText().toString());
        MatchTabJobsTest.waitFor(() -> stored(true));

        // A fresh screen shows "- 取消" only if the follow is read back from the backend.
        MatchLibTeamDetailActivity again = openTeam();
        MatchTabJobsTest.waitFor(() -> "- 取消".contentEquals(again.followTextTv.getText()));
        again.followTextTv.performClick();
        MatchTabJobsTest.waitFor(() -> stored(false));

        MatchLibTeamDetailActivity third = openTeam();
        // The wait is on base info rather than on the label, because "关注" may already show before
        // loading, and the check must see the loaded answer.
        MatchTabJobsTest.waitFor(() -> third.getVm().baseInfo.getData() != null);
        assertEquals("关注", third.followTextTv.getText().toString());
    }

    @Test
    public void aSignedOutUserIsSentToLoginAndNothingIsFollowed() {
        MatchLibTeamDetailActivity team = openTeam();
        MatchTabJobsTest.waitFor(() -> "关注".contentEquals(team.followTextTv.getText()));
        team.followTextTv.performClick();
        // Signed out, the click starts UserLoginActivity for a result. The test then signs in and
        // reopens the team to show that the click followed nothing.
        Intent login = shadowOf(team).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        MatchLibTeamDetailActivity again = openTeam();
        MatchTabJobsTest.waitFor(() -> again.getVm().baseInfo.getData() != null);
        assertEquals("关注", again.followTextTv.getText().toString());
    }

    private MatchLibTeamDetailActivity openTeam() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", 1).putExtra("teamId", "501");
        ActivityController<MatchLibTeamDetailActivity> screen = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible();
        opened.add(screen);
        // Returns only once the pager has an adapter and base info has data, so callers see a
        // loaded screen.
        MatchTabJobsTest.waitFor(() -> screen.get().containerVp.getAdapter() != null && screen.get().getVm().baseInfo.getData() != null);
        return screen.get();
    }

    /** Whether the stand-in now answers the team's follow as this (the app's follow request is on its way meanwhile). */
    private boolean stored(boolean followed) {
        try {
            // Reads the same base info path the screen loads, with the saved token, and matches
            // the body for the literal followFlag field with true or false.
            java.net.HttpURLConnection read = (java.net.HttpURLConnection) new java.net.URL(backend.getBaseUrl()
                    + "-score/data/bank/soccer/team/baseInfo?teamId=501").openConnection();
            read.setRequestProperty("token", UserManager.getToken());
            String body = new String(read.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return body.contains("\"followFlag\":" + followed);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the demo account in through the app's own login presenter. */
    private static void signIn() {
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        // Logs in with a phone number, a password and the country code.
        login.sendLoginByPass("13800000001", "demo1234", "86");
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper in 20 ms steps until the result LiveData holds a value or ten
        // seconds pass. If no value arrives, the getValue().getData() call below throws.
        while (login.sendLoginByPassResult.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // Saved through UserManager, where stored reads the token for its request.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
