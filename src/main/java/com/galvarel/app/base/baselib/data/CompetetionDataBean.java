/*
 * Holds one team's profile for a competition page, such as rank, region, earnings and logo, along
 * with its capacity rows and map statistics, and turns those into the typed rows of a data list.
 * getRcvDataType builds a graph row from capacity and, for CS only, a map row from maps. MapData
 * entries are expandable nodes that expose their MapDataChild entries as child nodes through
 * getChildNode.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ExpandableNode;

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
    public List<DataItem> capacity;
    public List<MapData> maps;
    public String getCompetetionTeamName() {
        return competetionTeamName;
    }
    public com.galvarel.app.base.baselib.data.CompetetionDataBean.DataType getHeadViewData() {
        return headViewData;
    }
    /**
     * The rows of the team data list: the capacity radar (needs its six rows) and, for CS only, the maps.
     */
    public List<DataType> getRcvDataType(int sportId) {
        List<DataType> rows = new ArrayList<>();
        // Null or fewer than six capacity rows skip the graph row; seven or more still pass, and
        // all of them are handed on.
        if (capacity != null && capacity.size() >= 6) {
            DataType graph = new DataType();
            graph.itemType = DataType.GRAPH;
            graph.teamName = competetionTeamName;
            // The graph row shares the capacity list itself, so changes made through one show in
            // the other.
            graph.dataItems = capacity;
            rows.add(graph);
        }
        if (sportId == MatchEnum.CS.code && maps != null && !maps.isEmpty()) {
            DataType map = new DataType();
            map.itemType = DataType.MAP;
            // The maps are copied into a new list of ExpandableNode, which compiles because
            // MapData implements that interface. For CS with six capacity rows and two maps the
            // result is [GRAPH, MAP]; for any other sport it is at most [GRAPH].
            map.maps = new ArrayList<>(maps);
            rows.add(map);
        }
        return rows;
    }
    public static class DataType implements Serializable {
        public static final int GRAPH = 1;
        public static final int MAP = 2;
        public List<com.galvarel.app.base.baselib.data.CompetetionDataBean.TeamPlayer> players;
        public int itemType;
        public String teamName;
        public List<DataItem> dataItems;
        /**
         * transient: Java serialization skips this field, so a deserialized DataType has maps set
         * to null.
         */
        public transient List<ExpandableNode> maps;
        public int getItemType() {
            return itemType;
        }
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
        public int position;
        public String getPlayerName() {
            return playerName;
        }
        /** position 1..5: LOL's lanes, otherwise DOTA's slots; "-" when unknown. */
        public String getPostionDes(boolean isLol) {
            String[] names = isLol ? new String[]{"上单", "打野", "中单", "ADC", "辅助"}
                    : new String[]{"一号位", "二号位", "三号位", "四号位", "五号位"};
            // position 3 reads names[2]; 0, negative values and anything above 5 return "-".
            return position >= 1 && position <= names.length ? names[position - 1] : "-";
        }
    }
    public static class MapData implements Serializable, ExpandableNode {
        public String mapLogo;
        public String mapName;
        public int mapUseCount;
        public String mapWinRate;
        public String recentRecords;
        public List<MapDataChild> children;
        private boolean expanded;
        @Override
        public List<ExpandableNode> getChildNode() {
            // Returns a fresh list on each call, so changing it leaves children untouched; null
            // children give null, not an empty list.
            return children == null ? null : new ArrayList<>(children);
        }
        @Override
        public boolean isExpanded() {
            return expanded;
        }
        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
    public static class MapDataChild implements Serializable, ExpandableNode {
        public int ctRate;
        public String pistolWinRate;
        public String pround;
        public int trate;
        public String win5Rate;
    }
}
