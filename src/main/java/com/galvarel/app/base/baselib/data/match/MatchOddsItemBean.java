/*
 * One odds entry. active and ovalue are private and read-only. The rest are public strings and
 * ints, including numeric and slash forms and per-type values, that any caller can read or assign
 * directly.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchOddsItemBean implements Serializable {
    private String active;
    private String ovalue;
    public String ovalue0;
    public String value0ForType1;
    public String value0ForType2;
    public String valueForType1;
    public String valueForType2;
    /**
     * Nothing in this class derives these fields from ovalue or ovalue0. They hold whatever a
     * caller or parser assigns.
     */
    public int ovalue0Num;
    public String ovalue0Slash;
    public int ovalueNum;
    public String ovalueSlash;
    public String value0ForTypeX;
    public String valueForTypeX;
    public String getActive() {
        return active;
    }
    public String getOvalue() {
        return ovalue;
    }
    public String getOvalue0() {
        return ovalue0;
    }
    public String getValue0ForType1() {
        return value0ForType1;
    }
    public String getValue0ForType2() {
        return value0ForType2;
    }
    public String getValueForType1() {
        return valueForType1;
    }
    public String getValueForType2() {
        return valueForType2;
    }
}
