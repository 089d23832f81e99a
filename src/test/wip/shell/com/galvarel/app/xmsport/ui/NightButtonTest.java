package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdanex.sports.R;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Waits in wip: with the LIVE tab in, switching the skin makes AnchorHomeFragment build its tab pages a second time
 * (6 pages become 11 without notifyDataSetChanged) and its ViewPager throws.
 */
@RunWith(RobolectricTestRunner.class)
public class NightButtonTest {

    /** The night button of the main screen switches the app to the dark skin, and back. */
    @Test
    public void theNightButtonTogglesTheDarkSkin() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.tvDarkTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SkinManager.getInstance().isDarkMode());
        main.findViewById(R.id.tvDarkTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SkinManager.getInstance().isDarkMode());
    }
}
