/*
 * Drives the path from the LIVE tab's anchor list to a live room under Robolectric, against a stub
 * backend started before each test and stopped after it. A one-card adapter is laid out so that
 * its card can be clicked. The intent that click starts is built into the room activity. The test
 * then waits for the room's chat fragment and checks the chat id its arguments carry.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.anchor.Anchor;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.home.adapter.OnlineAnchorAdapter;
import com.galvarel.app.live.liveroom.activity.MobileLiveActivity;
import com.galvarel.app.live.liveroom.fragment.MobileLiveChatFragment;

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

import backend.BackendServer;
import unnamed.BundleUtils;

/** An anchor's card on the LIVE tab opens the anchor's room, which plays the stream and opens its chat for the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Serves the app's backend calls from the files under stubs/backend/data; a new one is started
     * for each test.
     */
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
    public void anAnchorCardOpensTheRoomWithItsChat() {
        Application app = RuntimeEnvironment.getApplication();
        OnlineAnchorAdapter cards = new OnlineAnchorAdapter();
        cards.setNewInstance(new ArrayList<>(Collections.singletonList(new Anchor("20001", "", "Demo anchor"))));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        list.setAdapter(cards);
        // A RecyclerView creates no child views until it is measured and laid out. Measuring with
        // 0 (unspecified) specs and laying out at 600x400 binds the single card as child 0, which
        // is clicked next.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        list.getChildAt(0).performClick();
        // Under Robolectric the click only records the started intent; no room exists until that
        // intent is built into an activity below.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MobileLiveActivity.class.getName(), room.getComponent().getClassName());

        MobileLiveActivity activity = Robolectric.buildActivity(MobileLiveActivity.class, room).setup().get();
        // The chat fragment can be added after setup returns, so the test polls for it by its
        // class-name tag rather than looking once.
        waitFor("the room's chat does not open", () ->
                activity.getSupportFragmentManager().findFragmentByTag(MobileLiveChatFragment.class.getName()) != null);
        MobileLiveChatFragment chat = (MobileLiveChatFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MobileLiveChatFragment.class.getName());
        // The room's LiveRoomParams reach the chat as a serializable argument; 60001 is the chat
        // id expected for anchor 20001's room.
        assertEquals("60001", BundleUtils.getSerializable(chat.getArguments(), LiveRoomParams.class).getChatId());
    }
}
