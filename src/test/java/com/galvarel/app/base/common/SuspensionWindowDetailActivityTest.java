package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionItem;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionManager;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionWindowDetailActivity;
import com.galvarel.app.baselib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStateManager;

/**
 * "Floating windows full, clear some first": the match screen's dialog opens the list of floating
 * windows, which shows them in order, and deleting the last one closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspensionWindowDetailActivityTest {

    @After
    public void tearDown() {
        SuspensionManager.getInstance().reset();
    }

    @Test
    public void opensFromTheFullDialogListsAndDeletes() throws InterruptedException {
        // The application's start clears the floating windows on a background thread: let that run first.
        SuspensionManager.getInstance().add(new SuspensionItem("0", "", "", 0, 0));
        for (int i = 0; i < 100 && SuspensionManager.getInstance().size() > 0; i++) {
            Thread.sleep(10);
        }
        SuspensionManager.getInstance().reset();
        SuspensionManager.getInstance().add(new SuspensionItem("102", "", "Second match", 1, 2));
        SuspensionManager.getInstance().add(new SuspensionItem("101", "", "First match", 2, 1));

        AppStateManager.getInstance().openSuspensionManager();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SuspensionWindowDetailActivity.class.getName(), started.getComponent().getClassName());

        SuspensionWindowDetailActivity activity =
                Robolectric.buildActivity(SuspensionWindowDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = activity.findViewById(R.id.llContainer);
        assertEquals(2, rows.getChildCount());
        assertEquals("First match", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        // Deleted rows slide out and stay as hidden children, so the second row keeps index 1.
        rows.getChildAt(0).findViewById(R.id.ivDel).performClick();
        assertEquals(1, SuspensionManager.getInstance().size());
        assertTrue(SuspensionManager.getInstance().contains("102"));
        rows.getChildAt(1).findViewById(R.id.ivDel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SuspensionManager.getInstance().size());
        assertTrue(activity.isFinishing());
    }
}
