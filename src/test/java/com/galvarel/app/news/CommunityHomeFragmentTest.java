package com.galvarel.app.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.ui.community.view.CommunityHomeFragment;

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

/** The community page of the INFORMATION tab: its hot posts come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void theHotPostsOfTheBackendAreListed() {
        // The lottery-content switch is on, as the app's config sets it; with it off the feed blanks
        // posts that hold the (here empty) lottery word.
        unnamed.SpUtil.putBoolean("switch_jc_content", true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        CommunityHomeFragment fragment = CommunityHomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = null;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            list = findList(fragment.getView(), "Three teams within two points.");
            if (list != null) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no post of the backend is listed", list != null);
    }

    @Test
    public void aSignedInUserLikesAHotPost() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        unnamed.SpUtil.putBoolean("switch_jc_content", true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityHomeFragment.newInstance()).commitNow();

        View row = NewsScreens.waitFor(activity.getWindow().getDecorView(), "Three teams within two points.");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rlLike).performClick();

        NewsScreens.waitUntil("the like is not stored", () -> backend.recordsJson("/zone/post/like").contains("8001"));
    }

    /** The list (a RecyclerView) that shows a row holding this text, or null. */
    private static RecyclerView findList(View view, String text) {
        if (view instanceof RecyclerView && holds(view, text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
