/*
 * Opens every manifest activity whose class lies in the junk, filler or llxigu20 packages under
 * com.galvarel.app and checks that each shows exactly one content view; the number of screens
 * opened is pinned.
 */
package com.galdanex.sports.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layout-only screens: each one that the manifest declares opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScreensTest {

    @Test
    public void everyDeclaredLayoutScreenOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] declared = pm.getPackageInfo("com.galdanex.sports", PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : declared) {
            // The manifest entries carry full class names, so the pattern matches whole package
            // paths; any other activity is skipped.
            if (!info.name.matches("com\\.galvarel\\.app\\.(junk|filler|llxigu20)\\..*")) continue;
            Intent intent = new Intent().setComponent(new ComponentName(info.packageName, info.name));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // setup runs create, start, post-create, resume and post-resume, so the layout is in
            // place before it is read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(info.name, content);
            assertEquals(info.name, 1, content.getChildCount());
            opened++;
        }
        // Adding or removing such a screen in the manifest changes this count, which must then be
        // set to match.
        assertEquals(119, opened);
    }
}
