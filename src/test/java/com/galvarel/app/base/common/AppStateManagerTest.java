package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.BackgroundTaskManager;
import unnamed.PayResultDispatcher;

/**
 * Floating match windows hide while a screen plays full-screen and while the app is in the back;
 * the main screen hears front/back changes; a WeChat pay answer reaches the payer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateManagerTest {

    @After
    public void tearDown() {
        BackgroundTaskManager.getInstance().release();
        AppStateManager.getInstance().clearSuspension();
    }

    @Test
    public void fullScreenHidesFloatingWindowsAndBackgroundIsHeard() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        AppContextHolder.init(controller.get().getApplication());
        Activity activity = controller.get();
        AppStateManager manager = AppStateManager.getInstance();
        List<String> heard = new ArrayList<>();

        manager.hideSuspension(activity);
        assertFalse(manager.suspensionVisible.getValue());
        manager.showSuspension(activity);
        assertTrue(manager.suspensionVisible.getValue());

        manager.keepScreenOn(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        manager.releaseScreenOn(activity);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        manager.startRequest(activity);
        manager.setListener(new BackgroundTaskManager.Listener() {
            @Override
            public void onFront() {
                heard.add("main:front");
            }

            @Override
            public void onBack() {
                heard.add("main:back");
            }
        });
        controller.start().resume();
        assertTrue(manager.suspensionVisible.getValue());
        controller.pause().stop();
        assertFalse(manager.suspensionVisible.getValue());
        controller.start().resume();
        assertTrue(manager.suspensionVisible.getValue());
        assertEquals("[main:front, main:back, main:front]", heard.toString());
    }

    @Test
    public void payAnswerReachesThePayer() {
        List<String> answers = new ArrayList<>();
        PayResultDispatcher.OnPayResultListener listener = (extData, errCode) -> answers.add(extData + ":" + errCode);
        PayResultDispatcher.register(listener);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        PayResultDispatcher.dispatch("order-1", resp);
        PayResultDispatcher.unregister(listener);
        PayResultDispatcher.dispatch("order-2", resp);
        assertEquals(1, answers.size());
        assertEquals("order-1:0", answers.get(0));
    }
}
