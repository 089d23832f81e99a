/*
 * Hosts MatchHomeFragment in a bare AppCompatActivity and checks its sport tab titles, its
 * football list on screen, and, for a signed-in user, its answer to a follow change posted on
 * LiveEventBus. The signed-in test logs in through UserLoginPresenter and stores token and user
 * with UserManager before the fragment exists, then reads the fragment's private view models and
 * views by field name with ReflectionHelpers, so those field names must stay as they are. The
 * helpers run the main looper in 50 ms steps for up to 15 s, and teardown clears the stored user
 * so later tests start signed out.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.FootballMatchOutsVM;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.MatchCollectEvent;
import unnamed.UserManager;

/** The MATCH tab (/SCORE/MatchHomeFragment) shows its sport tabs and each sport's list on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Drops the user saved by the signed-in test.
        UserManager.clearUserInfo();
    }

    @Test
    public void theMatchTabShowsItsSportTabs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        MatchHomeFragment fragment = new MatchHomeFragment();
        fragment.setArguments(new Bundle());
        // commitNow adds the fragment at once, so its view exists when read just below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Half a second of main-looper time lets posted work run before the tab titles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SlidingTabLayout tabs = fragment.getView().findViewById(R.id.scoreTabLayout);
        assertEquals("足球", tabs.getTitleView(0).getText().toString());
        assertEquals("篮球", tabs.getTitleView(1).getText().toString());

        // the football list shows its rows on the screen
        waitForShown(fragment.getView(), "North Town");
    }

    @Test
    public void aSignedInUserWithoutFollowedMatchesKeepsTheAllDataBanner() {
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass("13800000001", "demo1234", "86");
        // The login answer arrives through the presenter's live data; the test fails if it never
        // comes.
        waitUntil(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // Saved before the fragment is made, so it starts in the signed-in state.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        MatchHomeFragment fragment = new MatchHomeFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FootballMatchOutsVM tracking = ReflectionHelpers.getField(fragment, "footballMatchOutsVM");
        FollowedVM followed = ReflectionHelpers.getField(fragment, "followedVM");
        AtomicInteger answers = new AtomicInteger();
        // Counting every emission, not keeping the last value, lets a repeated empty answer still
        // show up as a new one.
        followed.attentionDataList.observeForever(answer -> answers.incrementAndGet());
        // Waiting for both the tracking data and the first followed answer keeps the initial load
        // apart from the answer to the event.
        waitUntil(() -> tracking.bindTeamDataTracking.getValue() != null && answers.get() > 0);

        // a follow changed elsewhere asks for the (still empty) followed list again, while "all" is selected
        int before = answers.get();
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).post(new MatchCollectEvent(0, 0, 1));
        // Only an answer beyond the snapshot taken before the post counts.
        waitUntil(() -> answers.get() > before);
        Banner banner = ReflectionHelpers.getField(fragment, "tv_content");
        // The banner still holds its five real pages and the empty-state view stays gone.
        assertEquals(5, banner.getAdapter().getRealCount());
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(fragment, "tv_empty")).getVisibility());
    }

    /**
     * Unlike the other helpers here it does not sleep; it asserts at the end and fails with "no
     * answer".
     */
    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /** Waits until a text of the screen reads this and takes room on it. */
    private static void waitForShown(View root, String text) {
        // Polls the whole fragment view until the text is shown with room, then asserts it with
        // the text in the message.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !shown(root, text)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(text + " is not shown", shown(root, text));
    }

    private static boolean shown(View view, String text) {
        // A view hidden, zero-sized or wholly off screen stops the search at that branch, since
        // its children cannot be visible either.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
