/*
 * Serializable comparison row: a name with host and guest values as Strings, read-only, each null
 * until assigned.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketFenChaBean implements Serializable {
    private String name;
    private String hostValue;
    private String guestValue;
    public String getName() {
        return name;
    }
    public String getHostValue() {
        return hostValue;
    }
    public String getGuestValue() {
        return guestValue;
    }
}
