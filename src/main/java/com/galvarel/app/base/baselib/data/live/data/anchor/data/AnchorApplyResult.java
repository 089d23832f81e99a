/*
 * Reports the outcome of an anchor application as a reason, a remark and an integer type, all
 * read-only; type is 0 when unset.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorApplyResult implements Serializable {
    private String reason;
    private String remark;
    private int type;
    public String getReason() {
        return reason;
    }
    public String getRemark() {
        return remark;
    }
    public int getType() {
        return type;
    }
}
