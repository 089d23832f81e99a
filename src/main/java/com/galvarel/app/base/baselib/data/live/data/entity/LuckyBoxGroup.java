/*
 * Holds an enableCount, a list of LuckyBox entries and a separate next box, all read-only.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyBoxGroup implements Serializable {
    private int enableCount;
    /**
     * A reference held apart from the list; it can be null whether or not the list has entries.
     */
    private com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox next;
    private List<com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox> list;
    public int getEnableCount() {
        return enableCount;
    }
    public com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox getNext() {
        return next;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox> getList() {
        return list;
    }
}
