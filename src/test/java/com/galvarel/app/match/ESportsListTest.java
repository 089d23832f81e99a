/*
 * Each test starts the stub backend, hosts `MatchHomeESportsFragment` in a plain `Host` activity
 * and waits for Team Azure's row before touching any pager, since the pages fill in only after the
 * backend answers. One test opens a match from its row and reads the started intent's extras.
 * Another switches the game pager to page 2. The schedule test first registers an extra backend
 * answer for tomorrow and then picks the second date.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

/**
 * The e-sports tab: its first game (LOL) lists the day's matches of the backend, and a row opens the match; picking
 * another date lists that date's matches.
 */
@RunWith(RobolectricTestRunner.class)
public class ESportsListTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // A fresh server per test, stopped in `stopBackend`, so an answer added by one test does
        // not carry over to the next.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theTabListsTheBackendsMatchesAndARowOpensItsDetail() {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment fragment = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // `waitForText` idles the looper for up to 15 s and returns null if the text never shows,
        // which the assertion reports.
        View hostName = ESportsTestSupport.waitForText(fragment.getView(), "Team Azure");
        assertNotNull("the live LOL match of the backend is not listed", hostName);

        // Climbs to the row's item view, the direct child of the `RecyclerView`, and clicks that
        // row rather than the name's text view.
        View row = hostName;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clears the tap `TapGuard` remembers and moves the main looper's clock one second ahead,
        // so the row click below follows no recent tap.
        unnamed.TapGuard.forgetLastTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LolDetailESportsActivity.class.getName(), started.getComponent().getClassName());
        // The started detail screen gets the match id as a string extra; 80001 is Team Azure's
        // match in the stub data.
        assertEquals("80001", started.getStringExtra("matchId"));
    }

    @Test
    public void theCsgoPageListsItsMatches() {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment home = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ESportsTestSupport.waitForText(home.getView(), "Team Azure");
        ViewPager games = home.getView().findViewById(R.id.vp_match_home);
        // Page 2 of the game pager; `false` switches at once so the page's fragment view can be
        // read on the next line.
        games.setCurrentItem(2, false);
        View cs = ((FragmentStatePagerAdapter) games.getAdapter()).getItem(2).getView();
        assertNotNull("the CSGO match is not listed", ESportsTestSupport.waitForText(cs, "Vector"));
    }

    @Test
    public void pickingTomorrowInTheScheduleListsTomorrowsMatches() {
        // Tomorrow is now plus 86,400,000 ms (24 h) in `yyyy-MM-dd`: at 23:30 on 2026-12-15 it
        // gives 2026-12-16.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // Registers the answer the matches path gives for game 8 on tomorrow's date: empty going
        // and finished lists and one upcoming match, 80009, Team Nova against Team Ember. The key
        // `uncoming` is written as the backend data spells it.
        backend.add("/dqiu-esport-score/data/api/v1/matches", Map.of("game", 8, "date", tomorrow, "going", List.of(),
                "finish", List.of(), "uncoming", List.of(Map.of("matchId", "80009", "matchType", 8, "status", 1,
                        "statusCode", "0", "bo", "3", "leagueName", "LPL Winter", "hostName", "Team Nova", "awayName", "Team Ember"))));
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment home = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waiting for today's list first makes sure both pagers and their pages have been built.
        ESportsTestSupport.waitForText(home.getView(), "Team Azure");

        // the LOL page's third tab, the schedule (赛程), opens on today's upcoming match
        ViewPager games = home.getView().findViewById(R.id.vp_match_home);
        Fragment lol = ((FragmentStatePagerAdapter) games.getAdapter()).getItem(0);
        ViewPager lists = lol.getView().findViewById(R.id.vp_match_sub);
        lists.setCurrentItem(2, false);
        View schedule = ((FragmentStatePagerAdapter) lists.getAdapter()).getItem(2).getView();
        assertNotNull(ESportsTestSupport.waitForText(schedule, "Team Jade"));

        // `getChildAt(1)` is the second date view laid out in the strip, taken here as tomorrow's.
        RecyclerView dates = schedule.findViewById(R.id.dateRecyclerView);
        dates.getChildAt(1).performClick();
        assertNotNull("tomorrow's match is not listed", ESportsTestSupport.waitForText(schedule, "Team Nova"));
        // `find` checks once with no waiting; it runs after Team Nova shows, by which point the
        // list has been replaced.
        assertNull("today's match is still listed", ESportsTestSupport.find(schedule, "Team Jade"));
    }
}
