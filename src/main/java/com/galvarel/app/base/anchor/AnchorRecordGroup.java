/*
 * Pairs a date String with the AnchorRecordBean records under it; neither field has a setter or
 * initializer, so both are null when never filled.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorRecordGroup implements Serializable {
    private String date;
    private List<com.galvarel.app.base.anchor.AnchorRecordBean> list;
    public String getDate() {
        return date;
    }
    public List<com.galvarel.app.base.anchor.AnchorRecordBean> getList() {
        return list;
    }
}
