/*
 * Groups three balance strings, a list of VipData options and a UserVipInfo in nobility, all
 * read-only.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipConfig implements Serializable {
    /**
     * balance, topUpBalance and unTopUpBalance are Strings, so comparing or adding them needs
     * parsing first.
     */
    private String balance;
    private List<com.galvarel.app.base.baselib.data.live.data.entity.VipData> list;
    /**
     * Null when never assigned, so check it before reading the current nobility.
     */
    private com.galvarel.app.base.baselib.data.live.UserVipInfo nobility;
    private String topUpBalance;
    private String unTopUpBalance;
    public String getBalance() {
        return balance;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.VipData> getList() {
        return list;
    }
    public com.galvarel.app.base.baselib.data.live.UserVipInfo getNobility() {
        return nobility;
    }
    public String getTopUpBalance() {
        return topUpBalance;
    }
    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }
}
