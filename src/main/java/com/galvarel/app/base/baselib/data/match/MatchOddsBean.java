/*
 * Odds for one match, with one MatchOddsItemBean per market. Each field name is an underscore plus
 * a number, because a Java identifier cannot begin with a digit. Any market may be null.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchOddsBean implements Serializable {
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _1;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _121;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _122;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _128;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _130;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _2;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _3;
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean _9;
    /**
     * Getters exist for _1, _121, _122, _128, _2 and _3 only. _9 and _130 are read through their
     * public fields.
     */
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_1() {
        return _1;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_121() {
        return _121;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_122() {
        return _122;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_128() {
        return _128;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_2() {
        return _2;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsItemBean get_3() {
        return _3;
    }
}
