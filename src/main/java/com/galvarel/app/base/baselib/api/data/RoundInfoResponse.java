package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundInfoResponse implements Serializable {
    private String groupId;
    private String groupName;
    private List<com.galvarel.app.base.baselib.api.data.RoundInfoResponse.GroupRoundBoItem> groupRoundBo;
    private String round;
    private int selectLevel;
    public String getGroupId() {
        return groupId;
    }
    public String getGroupName() {
        return groupName;
    }
    public List<com.galvarel.app.base.baselib.api.data.RoundInfoResponse.GroupRoundBoItem> getGroupRoundBo() {
        return groupRoundBo;
    }
    public String getRound() {
        return round;
    }
    public int getSelectLevel() {
        return selectLevel;
    }
    public static class GroupRoundBoItem implements Serializable {
        private List<com.galvarel.app.base.baselib.api.data.RoundInfoResponse.GroupRoundBoItem.Round> roundList;
        public List<com.galvarel.app.base.baselib.api.data.RoundInfoResponse.GroupRoundBoItem.Round> getRoundList() {
            return roundList;
        }
        public static class Round implements Serializable {
        }
    }
}
