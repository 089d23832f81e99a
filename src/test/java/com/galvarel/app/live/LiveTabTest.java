/*
 * Checks that the LIVE tab builds its pages from the stub backend's anchor groups and keeps them
 * current through a reservation, an anchor going live on the event bus, and a timed reload that
 * meets a stopped server. It also holds waitFor and shows, which the other live tests import.
 * waitFor runs Robolectric's main looper in small steps until a condition holds or a deadline
 * passes, and shows searches a view tree for a visible text view with exactly the given text. The
 * tests open the tab in a bare activity and wait on what it shows rather than on callbacks.
 */
package com.galvarel.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.live.home.fragment.AnchorHomeFragment;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.RefreshRateEvent;

/** The LIVE tab (AnchorHomeFragment) builds its pages from the backend's anchor groups; its pages list the anchors. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The condition is checked first, so one that already holds returns without running the
     * looper. Otherwise each round advances the main looper by 16 ms of clock time, then sleeps 10
     * ms of real time so work on other threads can make progress.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        // a deadline for a busy machine (several builds at once), not a wait: the condition ends it
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The message names what was awaited, so a timeout reads as the failed
                // expectation.
                throw new AssertionError(what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theLiveTabShowsTheBackendsGroups() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new AnchorHomeFragment();
        // commitNow adds the tab at once, so its view can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
        SlidingTabLayout tabs = tab.getView().findViewById(R.id.xtablayout_info);
        // The pager has no adapter until the tab has set its pages, so the wait is for the
        // adapter.
        waitFor("the LIVE tab shows no pages", () -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter().getCount() > 0);
        // Each pager page has exactly one tab title.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        // The "全部" page (switch on) comes first, then one page per backend group.
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("Recommended", tabs.getTitleView(1).getText().toString());
        // The "全部" page lists the recommended anchors.
        waitFor("the recommended anchors are not listed", () -> shows(tab.getView(), "Demo anchor"));
        // No rookie anchors are asked for: their header stays hidden.
        assertFalse(shows(tab.getView(), "新秀主播"));

        // Turning to a group's page moves the floating buttons for it and opens the group's page.
        assertEquals("Football", tabs.getTitleView(2).getText().toString());
        pager.setCurrentItem(2);
        // getItem(2) is used to reach the football page; the wait below only ends if that fragment
        // is the one the pager resumed.
        Fragment football = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        waitFor("the football page does not open", () -> football.isResumed() && football.getView() != null);
        waitFor("the football page lists no anchors", () -> shows(football.getView(), "Demo anchor"));
    }

    @Test
    public void aReservedHotMatchStaysReservedAndIsListedOnce() {
        LiveRoomPanelsTest.signIn();
        Fragment tab = openTab();
        waitFor("the hot match to reserve is not shown", () -> shows(tab.getView(), "预约"));
        // reserveButton returns null when no matching button is found, and the click then throws.
        TextView reserve = reserveButton(tab.getView());
        reserve.performClick();
        waitFor("the match is not reserved", () -> "已预约".contentEquals(reserve.getText()));

        // The tab opened again (the backend now marks the match) still shows it reserved.
        Fragment again = openTab();
        // The second tab is a new fragment in a new activity, so its reserved state can only come
        // from the backend's answer.
        waitFor("the reserved match shows 预约 again", () -> shows(again.getView(), "已预约"));
        // One "matchId" in the appointment records splits the text into two parts, so 2 - 1 = 1
        // shows the match was stored once even though the tab was opened twice.
        assertEquals(1, backend.recordsJson("/auth/v1/appointment/mine").split("\"matchId\"").length - 1);
    }

    @Test
    public void anAnchorGoingLiveJoinsTheAnchorsListed() {
        Fragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
        waitFor("the LIVE tab shows no pages", () -> pager.getAdapter() != null);
        // The 全部 page is at position 0.
        Fragment all = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the recommended anchors are not listed", () -> all.getView() != null && shows(all.getView(), "Demo anchor"));
        // An anchor going live reaches the LIVE tab as IM hands it on.
        AnchorInfo live = new Gson().fromJson("{\"anchorId\":\"20009\",\"nickName\":\"Night owl\",\"title\":\"Late match\","
                + "\"anchorHot\":\"5000\",\"liveType\":\"1\"}", AnchorInfo.class);
        // Posting on this key is how an IM message about a live anchor reaches the tab.
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver").post(live);
        waitFor("the anchor gone live is not listed", () -> shows(all.getView(), "Night owl"));
        // The anchor listed before is still there, so the new anchor is added to the list and does
        // not replace it.
        assertTrue(shows(all.getView(), "Demo anchor"));
    }

    @Test
    public void aReloadThatFailsShowsTheErrorPage() {
        Fragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
        waitFor("the LIVE tab shows no pages", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        Fragment football = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        waitFor("the football page lists no anchors", () -> football.isResumed() && football.getView() != null
                && shows(football.getView(), "Demo anchor"));
        // The 30-second reload finds the server gone: the page says so instead of keeping the old anchors as new.
        backend.stop();
        // The event under this key starts the tab's reload, so posting it here runs the reload at
        // once instead of after the interval.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", RefreshRateEvent.class).post(new RefreshRateEvent());
        // The error text is matched exactly, punctuation included.
        waitFor("the failed reload shows no error", () -> shows(football.getView(), "网络出了小差，连接失败~"));
    }

    /**
     * Each call builds a new activity; that activity is not kept or torn down here.
     */
    private static Fragment openTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new AnchorHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Searches depth-first for the first TextView with the reservation id that still reads 预约, so
     * a button already reserved is passed over; returns null when there is none.
     */
    private static TextView reserveButton(View view) {
        if (view instanceof TextView && view.getId() == R.id.tvReservation && "预约".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = reserveButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // contentEquals needs the whole text to match, so "Demo" does not match "Demo anchor";
        // isShown also needs every parent to be visible.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Children are searched in order, and the first match ends the search.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
