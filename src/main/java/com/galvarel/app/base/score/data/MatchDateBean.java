/*
 * Pairs a nested Date, which holds only a long time, with a selected flag; neither can be changed
 * through this class, as it has no setters.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchDateBean implements Serializable {
    private com.galvarel.app.base.score.data.MatchDateBean.Date date;
    private boolean selected;
    public com.galvarel.app.base.score.data.MatchDateBean.Date getDate() {
        return date;
    }
    public boolean getSelected() {
        return selected;
    }
    public static class Date implements Serializable {
        private long time;
        public long getTime() {
            return time;
        }
    }
}
