/*
 * Bundles a list of Gift objects with two string amounts, systemRake and userEarnsAllQZ. All three
 * are read-only, and the list is null, not empty, when it was never filled.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BetResultGiftData implements Serializable {
    private List<com.galvarel.app.base.baselib.data.Gift> giftList;
    private String systemRake;
    private String userEarnsAllQZ;
    public List<com.galvarel.app.base.baselib.data.Gift> getGiftList() {
        return giftList;
    }
    public String getSystemRake() {
        return systemRake;
    }
    public String getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }
}
