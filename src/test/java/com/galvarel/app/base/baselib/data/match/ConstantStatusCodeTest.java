package com.galvarel.app.base.baselib.data.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * The label a score list shows for a match's state: the kick-off time before it starts, the minute in a football
 * half, the period's name otherwise, "完场" once finished; and video plays only while the match is going.
 */
public class ConstantStatusCodeTest {

    @Test
    public void labelsFollowTheMatchState() {
        long kickOff = 1_700_000_000L;
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(kickOff * 1000));

        assertEquals(time, ConstantStatusCode.getSCString(kickOff, 1, 0, 0, 1));
        assertEquals("35'", ConstantStatusCode.getSCString(kickOff, 2, 1, 34 * 60 + 10, 1));
        assertEquals("第三节", ConstantStatusCode.getSCString(kickOff, 2, 13, 0, 2));
        assertEquals("完场", ConstantStatusCode.getSCString(kickOff, 3, 100, 5400, 1));

        assertFalse(ConstantStatusCode.isCanPlayVideo(time));
        assertFalse(ConstantStatusCode.isCanPlayVideo("完场"));
        assertTrue(ConstantStatusCode.isCanPlayVideo("35'"));
        assertTrue(ConstantStatusCode.isFinish(ConstantStatusCode.getMatchStatus(102), 102));
    }
}
