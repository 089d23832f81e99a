/*
 * Read-only result pairing a qz string with a receiver flag that is false when never assigned.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyPkgResult implements Serializable {
    private String qz;
    private boolean receiver;
    public String getQz() {
        return qz;
    }
    public boolean isReceiver() {
        return receiver;
    }
}
