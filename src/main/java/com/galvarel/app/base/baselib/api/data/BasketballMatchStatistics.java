package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketballMatchStatistics implements Serializable {
    private com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data;
    public BasketballMatchStatistics() {
    }
    public BasketballMatchStatistics(com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData data) {
        this.data = data;
    }
    public com.galvarel.app.base.baselib.widget.MatchCompareView.MatchData getData() {
        return data;
    }
}
