/*
 * A transfer summary split into an in side and an out side. Each side has a list of
 * PlayerTransferIn rows, a total fee and the unit of that fee, and both lists use the same row
 * type.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerTransfer implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.PlayerTransferIn> inList;
    /**
     * The totals are Float, so a missing total is null, and unboxing it to a float throws
     * NullPointerException.
     */
    private Float inTransferFee;
    private String inTransferFeeUnit;
    private List<com.galvarel.app.base.baselib.api.data.PlayerTransferIn> outList;
    private Float outTransferFee;
    private String outTransferFeeUnit;
    public List<com.galvarel.app.base.baselib.api.data.PlayerTransferIn> getInList() {
        return inList;
    }
    public Float getInTransferFee() {
        return inTransferFee;
    }
    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }
    public List<com.galvarel.app.base.baselib.api.data.PlayerTransferIn> getOutList() {
        return outList;
    }
    public Float getOutTransferFee() {
        return outTransferFee;
    }
    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }
}
