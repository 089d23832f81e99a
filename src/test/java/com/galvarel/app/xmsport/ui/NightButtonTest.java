package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collection;

import com.galdanex.sports.R;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightButtonTest {

    /** The night mode recreates every screen AppCompat holds; those left by earlier tests of this JVM are no screens of this run. */
    @Before
    public void forgetEarlierTestsScreens() throws ReflectiveOperationException {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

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
