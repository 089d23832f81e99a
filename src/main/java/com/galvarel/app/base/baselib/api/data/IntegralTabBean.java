package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralTabBean implements Serializable {
    private boolean groupId;
    private boolean groupName;
    public boolean promotionFlag;
    public boolean getGroupId() {
        return groupId;
    }
    public boolean getGroupName() {
        return groupName;
    }
}
