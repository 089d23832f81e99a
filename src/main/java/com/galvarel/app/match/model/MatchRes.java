package com.galvarel.app.match.model;

import com.galvarel.app.base.baselib.data.MatchItem;

import java.util.List;

/**
 * A day's e-sports matches as the server groups them: live, upcoming and finished.
 */
public class MatchRes {
    private List<MatchItem> going;
    private List<MatchItem> uncoming;
    private List<MatchItem> finish;

    public List<MatchItem> getGoing() {
        return going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public List<MatchItem> getFinish() {
        return finish;
    }
}
