/*
 * One row of a transfer list: player name, height, weight, picture and position, start time, fee
 * and unit, the other club's alias, transfer type and type name. getItemType maps uIType to a row
 * kind, so one class serves two kinds of rows. Fee, unit, transfer type and uIType have setters,
 * so rows can be built or adjusted in code.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerTransferIn implements Serializable {
    private String playerCnName;
    private String playerHeight;
    private String playerPicUrl;
    private String playerPosition;
    private String playerWeight;
    private String startTime;
    /**
     * Boxed, so it may be null, and unboxing a null throws NullPointerException.
     */
    private Float transferFee;
    private String transferFeeUnit;
    private String transferTeamCnAlias;
    /**
     * A primitive code that reads 0 unless set.
     */
    private int transferType;
    private String typeName;
    /**
     * Defaults to 0, which getItemType treats like every value other than 1; for example, 0, 2 and
     * 5 all give 2.
     */
    private int uIType;
    /** The adapter's row type: 1 for a direction's header row (setUIType(1)), 2 for a player's row. */
    public int getItemType() {
        return uIType == 1 ? 1 : 2;
    }
    public String getPlayerCnName() {
        return playerCnName;
    }
    public String getPlayerHeight() {
        return playerHeight;
    }
    public String getPlayerPicUrl() {
        return playerPicUrl;
    }
    public String getPlayerPosition() {
        return playerPosition;
    }
    public String getPlayerWeight() {
        return playerWeight;
    }
    public String getStartTime() {
        return startTime;
    }
    public Float getTransferFee() {
        return transferFee;
    }
    public void setTransferFee(Float transferFee) {
        this.transferFee = transferFee;
    }
    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }
    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }
    public String getTransferTeamCnAlias() {
        return transferTeamCnAlias;
    }
    public int getTransferType() {
        return transferType;
    }
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setUIType(int uIType) {
        this.uIType = uIType;
    }
}
