package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketballMatchStatistics implements Serializable, unnamed.MatchItem2 {
    private com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data;
    public BasketballMatchStatistics() {
    }
    public BasketballMatchStatistics(com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data) {
        this.data = data;
    }
    public com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData getData() {
        return data;
    }

    /** A statistics row of a basketball live list (the row type its adapter registers for statistics). */
    @Override
    public int getItemType() {
        return 2;
    }
}
