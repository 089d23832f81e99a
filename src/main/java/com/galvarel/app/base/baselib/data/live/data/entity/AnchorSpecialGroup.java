/*
 * Wraps a list of special entries; the getter returns the stored list, which is null when none was
 * assigned.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorSpecialGroup implements Serializable {
    private List<AnchorSpecial> specials;
    public List<AnchorSpecial> getSpecials() {
        return specials;
    }
}
