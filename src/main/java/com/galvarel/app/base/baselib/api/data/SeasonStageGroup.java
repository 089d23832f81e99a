/*
 * Serializable pair holding a stage group's id and display name, both read-only through getters
 * and null until assigned.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeasonStageGroup implements Serializable {
    private String groupId;
    private String groupName;
    public String getGroupName() {
        return groupName;
    }
    public String getGroupId() {
        return groupId;
    }
}
