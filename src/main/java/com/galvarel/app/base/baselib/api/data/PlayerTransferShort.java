/*
 * A compact transfer entry: player name and picture, fee and its unit, the other club's logo URL
 * and a transfer type code.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerTransferShort implements Serializable {
    private String playerCnName;
    private String playerPicUrl;
    /**
     * An Integer here, unlike the Float in PlayerTransferIn, so it holds whole amounts only and
     * may be null.
     */
    private Integer transferFee;
    private String transferFeeUnit;
    private String transferTeamLogoUrl;
    private int transferType;
    public String getPlayerCnName() {
        return playerCnName;
    }
    public String getPlayerPicUrl() {
        return playerPicUrl;
    }
    public Integer getTransferFee() {
        return transferFee;
    }
    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }
    public String getTransferTeamLogoUrl() {
        return transferTeamLogoUrl;
    }
    public int getTransferType() {
        return transferType;
    }
}
