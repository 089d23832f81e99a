package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galvarel.app.live.search.activity.LiveSearchActivity;
import com.galvarel.app.live.search.activity.LiveSearchResultActivity;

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
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Demo", result.getStringExtra("search"));

        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, result).setup().visible().get();
        waitFor("the anchor found is not listed", () -> shows(page.getWindow().getDecorView(), "Demo anchor"));
        // the anchor's on-air badge holds its icon, which has room
        waitFor("the anchor's on-air icon has no room", () -> page.findViewById(R.id.ivOnLine).getHeight() > 0);
    }

    @Test
    public void theComplexTabShowsTheWholeMatchRowAndNoEmptySection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "Red Town");
        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().visible().get();
        waitFor("the match found is not listed", () -> shows(page.getWindow().getDecorView(), "Premier League"));
        // the match row is whole: its teams are seen in full, not cut off by a shared list height
        TextView host = page.findViewById(R.id.tv_name_host);
        Rect seen = new Rect();
        assertTrue(host.getHeight() > 0 && host.getGlobalVisibleRect(seen) && seen.height() == host.getHeight());
        assertEquals("Red Tow", host.getText().toString());
        // the sections with nothing found show neither their title nor their 查看更多
        assertFalse(page.findViewById(R.id.layout_anchor_title).isShown());
        assertFalse(page.findViewById(R.id.llMoreNews).isShown());
    }
}
