package com.galvarel.app.base.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galvarel.app.base.baselib.entity.MainTab;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MissionGroup;
import unnamed.TabEvent;

/** The mission screen opens from its caller; tapping an unfinished match mission sends the user to the match tab. */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailsActivityTest {

    @Test
    public void tappingAMatchMissionOpensTheMatchTab() {
        Application app = RuntimeEnvironment.getApplication();
        MissionDetailsActivity.goActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class, started).setup().get();
        List<TabEvent> events = new ArrayList<>();
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TabEvent.class).observeForever(events::add);

        MissionGroup group = new Gson().fromJson("{\"type\":\"1\",\"currentCount\":1,\"totalCount\":3}", MissionGroup.class);
        activity.itemTapped(group);
        ShadowLooper.idleMainLooper();

        assertEquals(1, events.size());
        assertEquals(MainTab.MATCH.getName(), events.get(0).tabName);
    }
}
