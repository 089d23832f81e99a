/*
 * Serializable tennis event: a list of TennisMatchPointBean points and one Score that holds both
 * sides' scores as text and an int serving value.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TennisMatchEventBean implements Serializable {
    private List<TennisMatchPointBean> points;
    private com.galvarel.app.base.baselib.api.data.TennisMatchEventBean.Score score;
    public List<TennisMatchPointBean> getPoints() {
        return points;
    }
    public com.galvarel.app.base.baselib.api.data.TennisMatchEventBean.Score getScore() {
        return score;
    }
    /**
     * Static nested, so it serializes without an outer object. serving reads 0 when unassigned.
     */
    public static class Score implements Serializable {
        private String awayScore;
        private String homeScore;
        private int serving;
        public String getAwayScore() {
            return awayScore;
        }
        public String getHomeScore() {
            return homeScore;
        }
        public int getServing() {
            return serving;
        }
    }
}
