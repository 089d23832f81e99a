/*
 * Wraps one MatchEventFilterResponse in the countryLetter field; the getter returns it as stored,
 * null if absent.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchCountryResponse implements Serializable {
    private com.galvarel.app.base.score.data.MatchEventFilterResponse countryLetter;
    public com.galvarel.app.base.score.data.MatchEventFilterResponse getCountryLetter() {
        return countryLetter;
    }
}
