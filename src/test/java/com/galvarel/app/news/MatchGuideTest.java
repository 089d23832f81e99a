package com.galvarel.app.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galvarel.app.news.information.MatchGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match library's second guide (type 2, as MatchLibFragment asks for it) steps through its five pictures, then closes. */
@RunWith(RobolectricTestRunner.class)
public class MatchGuideTest {

    @Test
    public void theSecondGuideClosesAfterItsFifthPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchGuideActivity.class).putExtra("type", 2);
        MatchGuideActivity guide = Robolectric.buildActivity(MatchGuideActivity.class, intent).setup().visible().get();
        View picture = guide.findViewById(R.id.iv_img);

        for (int shown = 1; shown < 5; shown++) {
            picture.performClick();
            assertFalse("closed after picture " + shown, guide.isFinishing());
        }
        picture.performClick();
        assertTrue(guide.isFinishing());
    }
}
