/*
 * One bar entry with a name, a value and a description, all strings, so a reader must parse any
 * number in value.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibInfoBarStatItem implements Serializable {
    private String desc;
    private String name;
    private String value;
    public String getDesc() {
        return desc;
    }
    public String getName() {
        return name;
    }
    public String getValue() {
        return value;
    }
}
