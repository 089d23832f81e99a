/*
 * Checks live search from the search screen through to the result page, against a stub backend
 * started fresh for each test. A search made with the keyboard's search action starts the result
 * page with the keyword in the "search" extra. The tests build the result page either from that
 * intent or from one made directly, make it visible so its views are laid out, and then wait for
 * the matches it lists. The last test swaps in its own search answer through backend.add and
 * follows the team and complex tabs across a second search made on the result page.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.live.search.activity.LiveSearchActivity;
import com.galvarel.app.live.search.activity.LiveSearchResultActivity;
import com.galvarel.app.live.search.fragment.LiveSearchResultComplexFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultTeamFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Live search: the hot searches come from the backend, a search opens the result page, which lists the matches. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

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
    public void aSearchListsTheAnchorsFound() {
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        waitFor("the hot searches are not shown", () -> shows(search.getWindow().getDecorView(), "City Cup"));

        EditText input = search.findViewById(R.id.etInput);
        input.setText("Demo");
        // The keyboard's search action is sent to the field directly, which is what makes the
        // screen start the result page.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Demo", result.getStringExtra("search"));

        // visible() attaches the window and lays out the views, so heights and isShown report real
        // values; without it the on-air icon's height stays 0.
        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, result).setup().visible().get();
        waitFor("the anchor found is not listed", () -> shows(page.getWindow().getDecorView(), "Demo anchor"));
        // the anchor's on-air badge holds its icon, which has room
        waitFor("the anchor's on-air icon has no room", () -> page.findViewById(R.id.ivOnLine).getHeight() > 0);
    }

    @Test
    public void theComplexTabShowsTheWholeMatchRowAndNoEmptySection() {
        // The result page is opened directly with a keyword, skipping the search screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "Red Town");
        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().visible().get();
        waitFor("the match found is not listed", () -> shows(page.getWindow().getDecorView(), "Premier League"));
        // the match row is whole: its teams are seen in full, not cut off by a shared list height
        TextView host = page.findViewById(R.id.tv_name_host);
        Rect seen = new Rect();
        // The name must have a height, and the part of it seen on screen must be as tall as the
        // view, so no parent clips it.
        assertTrue(host.getHeight() > 0 && host.getGlobalVisibleRect(seen) && seen.height() == host.getHeight());
        // Checks the exact text the host name view shows, not the keyword that was searched.
        assertEquals("Red Tow", host.getText().toString());
        // the sections with nothing found show neither their title nor their 查看更多
        assertFalse(page.findViewById(R.id.layout_anchor_title).isShown());
        // isShown is false when the view or any of its parents is not visible, so hiding either
        // the section or its button makes these checks pass.
        assertFalse(page.findViewById(R.id.llMoreNews).isShown());
    }

    @Test
    public void aNewSearchOnTheResultPageRenewsTheTeamTab() {
        // The one team the stub returns for the search; sportId is kept numeric, as a JSON number.
        Map<String, Object> team = new HashMap<>();
        team.put("teamId", "7001");
        team.put("teamName", "Lions FC");
        team.put("sportId", 1);
        // Each list of the search answer is present and only teamList has an entry, so only the
        // team section has anything to show.
        Map<String, Object> found = new HashMap<>();
        found.put("keyword", "Lions");
        found.put("anchors", new ArrayList<>());
        found.put("liveRooms", new ArrayList<>());
        found.put("matchList", new ArrayList<>());
        found.put("newsList", new ArrayList<>());
        found.put("postList", new ArrayList<>());
        found.put("teamList", new ArrayList<>(Collections.singletonList(team)));
        // Registers this map as the answer on the search path.
        backend.add("/anonymous/v1/search", found);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "Lions");
        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().visible().get();
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(3);
        Fragment teams = null;
        Fragment complex = null;
        // Scans the added fragments by type; if either of the two is missing, its variable stays
        // null and getView below throws.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveSearchResultTeamFragment) {
                teams = f;
            } else if (f instanceof LiveSearchResultComplexFragment) {
                complex = f;
            }
        }
        // The views are taken once and kept, so the later checks follow these same views through
        // the second search.
        View tab = teams.getView();
        View all = complex.getView();
        waitFor("the team found is not listed", () -> shows(tab, "Lions FC") && shows(all, "Lions FC"));

        // Another keyword searched on the result page finds no team.
        EditText input = page.findViewById(R.id.etInput);
        input.setText("Demo");
        // The second search is made in the result page's own field, and the checks below watch the
        // tabs already open rather than a new page.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the team tab still lists the last keyword's team", () -> !shows(tab, "Lions FC"));
        // Once the team is gone, the team tab shows its empty text in place of the list.
        assertTrue(shows(tab, "暂无相关球队"));
        waitFor("the complex tab still lists the last keyword's team", () -> !shows(all, "Lions FC"));
        // In the complex tab, the team section's title is hidden once no team is found.
        assertFalse(all.findViewById(R.id.layout_team_title).isShown());
    }
}
