/*
 * Pairs host and guest values for one row: for each side a name, number, picture URL and usual
 * position, all stored as strings. The two sides use matching field names that differ only in the
 * host or guest prefix. The class offers getters only, so a row is read exactly as it was filled.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchBattleArrayItem implements Serializable {
    private String guestName;
    private String guestNum;
    private String guestPicUrl;
    private String guestPositionOften;
    private String hostName;
    private String hostNum;
    private String hostPicUrl;
    private String hostPositionOften;
    public String getGuestName() {
        return guestName;
    }
    public String getGuestNum() {
        return guestNum;
    }
    public String getGuestPicUrl() {
        return guestPicUrl;
    }
    public String getGuestPositionOften() {
        return guestPositionOften;
    }
    public String getHostName() {
        return hostName;
    }
    public String getHostNum() {
        return hostNum;
    }
    public String getHostPicUrl() {
        return hostPicUrl;
    }
    public String getHostPositionOften() {
        return hostPositionOften;
    }
}
