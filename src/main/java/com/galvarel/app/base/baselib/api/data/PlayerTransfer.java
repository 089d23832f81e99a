package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerTransfer implements Serializable {
    private List<Object> inList;
    private String inTransferFee;
    private String inTransferFeeUnit;
    private List<Object> outList;
    private String outTransferFee;
    private String outTransferFeeUnit;
    public List<Object> getInList() {
        return inList;
    }
    public String getInTransferFee() {
        return inTransferFee;
    }
    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }
    public List<Object> getOutList() {
        return outList;
    }
    public String getOutTransferFee() {
        return outTransferFee;
    }
    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }
}
