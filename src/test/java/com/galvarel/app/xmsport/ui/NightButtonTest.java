package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.score.MatchTabJobsTest;
import com.galdanex.sports.R;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.base.skin.SkinModeType;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NightButtonTest {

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
     * 夜 turns the open main screen dark in place (its bottom bar takes the night colour, a tab's menu row whose
     * style names a skin colour turns light, as does a page's selected tab title), and 日 turns it back.
     */
    @Test
    public void theNightAndDayButtonsSwitchTheSkinInPlace() {
        SkinManager.getInstance().setSkinMode(SkinModeType.DAY);
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity main = controller.get();
        View bar = main.findViewById(R.id.iv_bg);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bar.getBackground()).getColor());
        TextView menuRow = main.findViewById(R.id.tv_my_collect);
        assertEquals(0xFF333333, menuRow.getCurrentTextColor());
        View score = labelled(main.getWindow().getDecorView(), "比分");
        while (!score.hasOnClickListeners() && !score.isClickable()) score = (View) score.getParent();
        score.performClick();
        // The page's tab titles come with the backend's answer.
        MatchTabJobsTest.waitFor(() -> tabStrip(main.getWindow().getDecorView()) != null);
        SlidingTabLayout tabs = tabStrip(main.getWindow().getDecorView());
        assertEquals(0xFF333333, tabs.getTitleView(tabs.getCurrentTab()).getCurrentTextColor());

        main.findViewById(R.id.tvDarkTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().start().resume(); // AppCompat would recreate a screen whose night mode lags behind
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SkinManager.getInstance().isDarkMode());
        assertSame(main, controller.get());
        assertSame(bar, main.findViewById(R.id.iv_bg));
        assertEquals(0xFF1E2029, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xE6FFFFFF, menuRow.getCurrentTextColor());
        assertEquals(0xE6FFFFFF, tabs.getTitleView(tabs.getCurrentTab()).getCurrentTextColor());

        main.findViewById(R.id.tvDayTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SkinManager.getInstance().isDarkMode());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xFF333333, menuRow.getCurrentTextColor());
        // the live and news tabs build their pages from their answers: let those in before the screen closes
        StartReportsTest.waitUntil("the tabs' pages are not built", () -> StartReportsTest.tabPagesBuilt(main));
        controller.pause().stop().destroy();
    }

    private static View labelled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first tab strip on the screen that holds titles (a tab's page title row). */
    private static SlidingTabLayout tabStrip(View view) {
        if (view instanceof SlidingTabLayout && ((SlidingTabLayout) view).getTabCount() > 0) return (SlidingTabLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SlidingTabLayout found = tabStrip(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
