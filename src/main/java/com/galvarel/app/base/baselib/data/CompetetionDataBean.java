package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompetetionDataBean implements Serializable {
    public String countryName;
    public String establishDate;
    private String competetionTeamName;
    private com.galvarel.app.base.baselib.data.CompetetionDataBean.DataType headViewData;
    public int id;
    public int isFollow;
    public String logoUrl;
    public String playerAge;
    public String region;
    public String totalEarnings;
    public int tournamentRank;
    public int worldRank;
    public String getCompetetionTeamName() {
        return competetionTeamName;
    }
    public com.galvarel.app.base.baselib.data.CompetetionDataBean.DataType getHeadViewData() {
        return headViewData;
    }
    public Object getRcvDataType(int arg0) { // TODO other
        return null;
    }
    public static class DataType implements Serializable {
        public List<com.galvarel.app.base.baselib.data.CompetetionDataBean.TeamPlayer> players;
    }
    public static class DataItem implements Serializable {
        public String firstValue;
        public String secondValue;
        public String thirdValue;
    }
    public static class TeamPlayer implements Serializable {
        private String playerName;
        public String id;
        public String picUrl;
        public String teamId;
        public String getPlayerName() {
            return playerName;
        }
        public Object getPostionDes(boolean arg0) { // TODO other
            return null;
        }
    }
    public static class MapData implements Serializable {
        public String mapLogo;
        public String mapName;
        public int mapUseCount;
        public String mapWinRate;
        public String recentRecords;
        private boolean expanded;
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
    public static class MapDataChild implements Serializable {
        public int ctRate;
        public String pistolWinRate;
        public String pround;
        public int trate;
        public String win5Rate;
    }
}
