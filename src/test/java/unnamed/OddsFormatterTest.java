package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The odds detail screen finds its rows by kind whatever code (full match or half time) the odds type carries, and
 * shows odds with two decimals.
 */
public class OddsFormatterTest {

    @Test
    public void kindsAndOddsShowTheSameForEveryCode() {
        assertEquals("1", OddsFormatter.toTypeCode(OddsFormatter.buildOddsType(1, true, true)));
        assertEquals("3", OddsFormatter.toTypeCode("122"));
        assertTrue(OddsFormatter.matchesType("26", 9));
        assertEquals("2", OddsFormatter.buildOddsType(2, true, false));
        assertEquals("1.50", OddsFormatter.format("1.5"));
        assertEquals("-", OddsFormatter.format("-"));
    }
}
