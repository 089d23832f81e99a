/*
 * Holds just an integer anchor id, 0 when nothing assigns it, unlike the string anchor ids
 * elsewhere.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorDetailEntity implements Serializable {
    private int anchorId;
    public int getAnchorId() {
        return anchorId;
    }
}
