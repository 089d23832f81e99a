/*
 * Seeds the stored launch-picture list and the agreement flag, then starts the splash. The list
 * holds a video entry whose window has passed and a picture entry whose window covers now. The
 * test polls in real time until the picture's bitmap is shown, then checks its size and that the
 * count-down still shows its first value.
 */
package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.sports.R;
import com.galvarel.app.xmsport.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppInitHelper;
import unnamed.SpUtil;

/** An agreed start: the splash shows the stored launch picture that is on now, and counts down. */
@RunWith(RobolectricTestRunner.class)
public class SplashImageTest {

    @Test
    public void theLaunchPictureOnNowShowsWhileTheCountDownRuns() throws IOException, InterruptedException {
        // The 40×60 PNG gives a height of 60 that later proves this very file is the one shown.
        File png = File.createTempFile("launch", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // With day = 86,400,000 ms, the video's window runs from now−2 days to now−1 day and has
        // ended, while the picture's runs from now−1 day to now+1 day.
        long day = 86_400_000L;
        String from = format.format(new Date(System.currentTimeMillis() - day));
        String to = format.format(new Date(System.currentTimeMillis() + day));
        String past = format.format(new Date(System.currentTimeMillis() - 2 * day));
        SpUtil.putString("SP_LAUNCH_IMG_LIST", "["
                + "{\"type\":2,\"status\":1,\"videoUrl\":\"http://x/old.mp4\",\"startTime\":\"" + past + "\",\"endTime\":\"" + from + "\"},"
                + "{\"type\":1,\"status\":1,\"path\":\"" + png.getPath() + "\",\"startTime\":\"" + from + "\",\"endTime\":\"" + to + "\"}]");
        // With the agreement stored, the splash skips the agreement dialog and goes straight to
        // the launch picture.
        AppInitHelper.putBoolean("KEY_AGREEMENT_STATE", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView picture = splash.findViewById(R.id.iv_config_bg);
        long until = System.currentTimeMillis() + 10_000;
        while (!(picture.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50); // real time: the count-down's clock stays put
        }
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(60, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        // idle() runs only tasks due at the paused looper clock, so the count-down has not ticked
        // and still reads "3".
        assertEquals("3", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
    }
}
