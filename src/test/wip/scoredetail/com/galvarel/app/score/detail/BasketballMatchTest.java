package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.score.ui.detail.activity.BasketballMatchActivity;
import com.galdanex.sports.R;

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
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class BasketballMatchTest {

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
    public void aBasketballMatchOpensWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean("switch_live_material", false);
        LiveRoomNavigator.openMatchDetail(app, 9002, 2);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BasketballMatchActivity.class.getName(), detail.getComponent().getClassName());
        BasketballMatchActivity activity = Robolectric.buildActivity(BasketballMatchActivity.class, detail).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor("the match's tabs do not show", () -> tabs.getTabCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTitleView(i).getText()).append('|');
        }
        System.out.println("TABS " + titles + " HOST " + ((TextView) activity.findViewById(R.id.tvTitle2Host)).getText());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.setCurrentTab(i);
            waitFor("x", () -> true);
        }
    }
}
