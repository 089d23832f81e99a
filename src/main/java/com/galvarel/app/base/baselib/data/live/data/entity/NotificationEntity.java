package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationEntity implements Serializable {
    private List<Object> list;
    public List<Object> getList() {
        return list;
    }
}
