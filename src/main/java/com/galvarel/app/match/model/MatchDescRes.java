/*
 * Pairs the host and away descriptions with a showCenter flag; unset fields stay null or false.
 */
package com.galvarel.app.match.model;

public class MatchDescRes {
    private MatchDesc host;
    private MatchDesc away;
    private boolean showCenter;


    public MatchDesc getHost() {
        return host;
    }

    public MatchDesc getAway() {
        return away;
    }

    public boolean isShowCenter() {
        return showCenter;
    }
}
