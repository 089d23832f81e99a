package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.HttpCallback;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;
import unnamed.UserManager;

/**
 * A match reserved from the league screen's header cards (the score service's reservation) is kept with the user's
 * reservations, so the card reads reserved when the screen opens again; a second reservation is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchLibReservationTest {

    private BackendServer backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass("13800000001", "demo1234", "86");
        MatchTabJobsTest.waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        backend.stop();
    }

    /** The Premier League's screen, as the match data's league icon opens it, with its header cards shown. */
    private RecyclerView openLeagueCards() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MatchLibDetailActivity> league = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible();
        screens.add(league);
        MatchTabJobsTest.waitFor(() -> {
            RecyclerView cards = league.get().findViewById(R.id.rv_match_list);
            return cards != null && cards.isShown() && cards.getChildCount() > 1;
        });
        return league.get().findViewById(R.id.rv_match_list);
    }

    /** The reservation button of the card of that match. */
    private static TextView reservation(RecyclerView cards, int matchId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MatchPlanBean) data.get(i)).getMatchId() == matchId) {
                return cards.getChildAt(i).findViewById(R.id.tvReservation);
            }
        }
        throw new AssertionError("no card of match " + matchId);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aReservedMatchIsKeptAndReadsReservedWhenTheLeagueOpensAgain() {
        RecyclerView cards = openLeagueCards();
        // a card's 预约 reserves through its page's view model; the button offers it only until five minutes before
        // kick-off, and a run late in the day may be past it, so the test makes the button's call itself
        Fragment page = null;
        for (Fragment f : ((FragmentActivity) cards.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLibInfoFootballFragmentNew) {
                page = f;
            }
        }
        MatchLibInfoFootballVM vm = ReflectionHelpers.getField(page, "mPresenter");
        answer(callback -> vm.postAppointment(false, "880002", callback));
        // kept with the user's reservations (what 我的预约 lists), with the match's league, teams and time
        String kept = backend.recordsJson("/auth/v1/appointment/mine");
        assertTrue(kept, kept.contains("\"matchId\":\"880002\"") && kept.contains("\"hostTeamName\":\"Harbour United\"")
                && kept.contains("\"leagueName\":\"Premier League\"") && kept.contains("\"matchTime\":" + MatchTabJobsTest.dataTime(1797368400000L)));

        RecyclerView again = openLeagueCards();
        MatchTabJobsTest.waitFor(() -> "已预约".contentEquals(reservation(again, 880002).getText()));

        // the same match is not reserved twice
        answer(callback -> new MatchHttpApi().postAppointmentAdd("880002", callback));
        kept = backend.recordsJson("/auth/v1/appointment/mine");
        assertEquals(kept, kept.indexOf("\"matchId\":\"880002\""), kept.lastIndexOf("\"matchId\":\"880002\""));
    }

    /** Sends a reservation request and waits for its answer (the body, or the failure's code and message). */
    private static String answer(java.util.function.Consumer<HttpCallback<String>> request) {
        String[] answer = new String[1];
        request.accept(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answer[0] = String.valueOf(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                answer[0] = code + " " + msg;
            }
        });
        MatchTabJobsTest.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
