package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralBasketballUseData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> desc;
    private List<IntegralBean> integralList;
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getDesc() {
        return desc;
    }
    public void setDesc(List<com.galvarel.app.base.baselib.api.data.Promotion> desc) {
        this.desc = desc;
    }
    public List<IntegralBean> getIntegralList() {
        return integralList;
    }
    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }
    public List<IntegralBean> replaceIntegralBean(List<com.galvarel.app.base.baselib.api.data.ScoreBasketballData> arg0, int arg1) { // TODO other
        return null;
    }
    public static class IntegralBean implements Serializable {
        private String bgColor;
        private String gameBehind;
        private int itemType;
        private String math;
        private int rank;
        private String rankColor;
        private String recentTen;
        private int tabType;
        private String teamId;
        private String teamLogo;
        private String teamName;
        private String title;
        private String winRate;
        private String winRateString;
        private int winType;
        public String getBgColor() {
            return bgColor;
        }
        public String getGameBehind() {
            return gameBehind;
        }
        public int getItemType() {
            return itemType;
        }
        public String getMath() {
            return math;
        }
        public int getRank() {
            return rank;
        }
        public String getRankColor() {
            return rankColor;
        }
        public String getRecentTen() {
            return recentTen;
        }
        public int getTabType() {
            return tabType;
        }
        public String getTeamId() {
            return teamId;
        }
        public String getTeamLogo() {
            return teamLogo;
        }
        public String getTeamName() {
            return teamName;
        }
        public String getTitle() {
            return title;
        }
        public String getWinRate() {
            return winRate;
        }
        public String getWinRateString() {
            return winRateString;
        }
        public int getWinType() {
            return winType;
        }
    }
}
