/*
 * A transfer overview that combines a list of PlayerTransferShort entries with an overall fee, its
 * unit and a player count.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerTransferSurvery implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.PlayerTransferShort> list;
    /**
     * The fee (Double) and playerNum (Integer) are boxed and may be null; nothing checks playerNum
     * against the size of the list.
     */
    private Double transferFee;
    private Integer playerNum;
    private String transferFeeUnit;
    public List<com.galvarel.app.base.baselib.api.data.PlayerTransferShort> getList() {
        return list;
    }
    public Double getTransferFee() {
        return transferFee;
    }
    public Integer getPlayerNum() {
        return playerNum;
    }
    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }
}
