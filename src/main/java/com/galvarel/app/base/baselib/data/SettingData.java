/*
 * A read-only pair of an int event type and an isSelect value. isSelect is kept as a string, not a
 * boolean, so callers must compare its text.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingData implements Serializable {
    private int eventType;
    private String isSelect;
    public int getEventType() {
        return eventType;
    }
    public String getIsSelect() {
        return isSelect;
    }
}
