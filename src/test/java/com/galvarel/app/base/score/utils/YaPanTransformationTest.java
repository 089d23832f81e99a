/*
 * Plain JUnit without Robolectric, for static conversions from handicap line strings to the names
 * the odds tables show. Football lines are accepted both in decimal quarter form and in split
 * form, basketball lines drop their minus sign while a separate boolean reports that sign, and "封"
 * is passed through unchanged by both conversions.
 */
package com.galvarel.app.base.score.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Handicap lines become the names that the odds tables show. */
public class YaPanTransformationTest {

    @Test
    public void footballLinesAreNamedByHalfGoals() {
        assertEquals("平手", YaPanTransformation.getValue("0"));
        // The quarter line "0.25" and the split form "0/0.5" are expected to give the same name.
        assertEquals("平/半", YaPanTransformation.getValue("0.25"));
        assertEquals("平/半", YaPanTransformation.getValue("0/0.5"));
        assertEquals("半/一", YaPanTransformation.getValue("0.75"));
        assertEquals("受球半", YaPanTransformation.getValue("-1.5"));
        assertEquals("两球", YaPanTransformation.getValue("2"));
        // A value that is not a number is expected back unchanged.
        assertEquals("封", YaPanTransformation.getValue("封"));
    }

    @Test
    public void basketballLinesLoseTheirSignOnTheGivingSide() {
        // The minus sign is dropped from the text: "-5.5" gives "5.5".
        assertEquals("5.5", YaPanTransformation.getBasdketBallValue("-5.5"));
        // The boolean is true for the negative "-5.5" and false for the positive "3.5".
        assertTrue(YaPanTransformation.getBasdketBallBoolValue("-5.5"));
        assertFalse(YaPanTransformation.getBasdketBallBoolValue("3.5"));
        assertEquals("封", YaPanTransformation.getBasdketBallValue("封"));
    }
}
