/*
 * Holds the remaining gift point amount for live rooms as a string, which its only getter returns
 * unparsed.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftPointLive implements Serializable {
    private String leftAmount;
    public String getLeftAmount() {
        return leftAmount;
    }
}
