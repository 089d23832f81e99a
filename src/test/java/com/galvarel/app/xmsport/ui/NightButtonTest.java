package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdanex.sports.R;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.base.skin.SkinModeType;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NightButtonTest {

    /**
     * 夜 turns the open main screen dark in place (its bottom bar takes the night colour, a tab's menu row whose
     * style names a skin colour turns light), and 日 turns it back.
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

        main.findViewById(R.id.tvDarkTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().start().resume(); // AppCompat would recreate a screen whose night mode lags behind
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SkinManager.getInstance().isDarkMode());
        assertSame(main, controller.get());
        assertSame(bar, main.findViewById(R.id.iv_bg));
        assertEquals(0xFF1E2029, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xE6FFFFFF, menuRow.getCurrentTextColor());

        main.findViewById(R.id.tvDayTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SkinManager.getInstance().isDarkMode());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xFF333333, menuRow.getCurrentTextColor());
    }
}
