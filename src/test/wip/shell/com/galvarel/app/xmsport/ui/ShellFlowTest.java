package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galdanex.sports.R;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.galvarel.app.xmsport.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShellFlowTest {

    /** First run: the agreement dialog; once agreed, the splash hands on to the main screen. */
    @Test
    public void splashHandsOnToTheMainScreenAfterTheAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows on the first run", agreement);
        agreement.findViewById(R.id.tv_agreement_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A tap on a tab of the bar shows that tab's page. */
    @Test
    public void tappingATabShowsItsPage() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabSelector<?> selector = main.findViewById(R.id.tab_selector);
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        assertEquals(5, selector.getChildCount());
        selector.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, selector.getCurrentSelected());
        assertEquals(2, pager.getCurrentItem());
    }
}
