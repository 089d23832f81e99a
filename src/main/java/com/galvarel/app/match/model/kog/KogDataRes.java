package com.galvarel.app.match.model.kog;

import java.util.List;

/**
 * The KOG match history of a match's teams: their meetings, and each team's recent matches.
 */
public class KogDataRes {
    private History hostAwayHis;
    private History hostHis;
    private History awayHis;

    public History getHostAwayHis() {
        return hostAwayHis;
    }

    public History getHostHis() {
        return hostHis;
    }

    public History getAwayHis() {
        return awayHis;
    }

    /**
     * A list of past matches with the win/lose record over them.
     */
    public static class History {
        private String winCount;
        private String loseCount;
        private String avgCount;
        private String winRate;
        private List<KogData> hisData;

        public String getWinCount() {
            return winCount;
        }

        public String getLoseCount() {
            return loseCount;
        }

        public String getAvgCount() {
            return avgCount;
        }

        public String getWinRate() {
            return winRate;
        }

        public List<KogData> getHisData() {
            return hisData;
        }
    }
}
