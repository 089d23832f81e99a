/*
 * Wraps a list of Notification entries. getList returns the stored list reference itself, which is
 * null rather than empty when never filled.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationEntity implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.data.entity.Notification> list;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.Notification> getList() {
        return list;
    }
}
