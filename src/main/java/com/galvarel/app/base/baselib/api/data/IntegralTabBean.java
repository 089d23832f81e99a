/*
 * Holds one standings group's id and display name, plus a public promotionFlag. Only groupId and
 * groupName have getters, and no field has a setter.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralTabBean implements Serializable {
    private String groupId;
    private String groupName;
    public boolean promotionFlag;
    public String getGroupId() {
        return groupId;
    }
    public String getGroupName() {
        return groupName;
    }
}
