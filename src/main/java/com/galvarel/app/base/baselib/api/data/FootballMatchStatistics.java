package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballMatchStatistics implements Serializable, unnamed.MatchItem2 {
    private com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data;
    public FootballMatchStatistics() {
    }
    public FootballMatchStatistics(com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data) {
        this.data = data;
    }
    public com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData getData() {
        return data;
    }

    /** A statistics row of a football live list (the row type its adapter registers for statistics). */
    @Override
    public int getItemType() {
        return 1;
    }
}
