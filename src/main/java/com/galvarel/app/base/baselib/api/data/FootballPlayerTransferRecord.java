/*
 * Holds a player's transfer history: a list of RecordItem entries, plus an overall transferFee and
 * its transferFeeUnit as strings. Each entry has from-team and team logos, a start time and a fee,
 * and a private typeReason that is read through its getter.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPlayerTransferRecord implements Serializable {
    public List<com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord.RecordItem> list;
    public String transferFee;
    public String transferFeeUnit;
    public static class RecordItem implements Serializable {
        public String fromTeamLogo;
        private String typeReason;
        public String startTime;
        public String teamLogo;
        public String transferFee;
        public String getTypeReason() {
            return typeReason;
        }
    }
}
