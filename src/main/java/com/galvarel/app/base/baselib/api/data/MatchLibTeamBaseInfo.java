/*
 * Holds a team's name in two forms, its logo URL and a follow flag. All four fields are read-only
 * here and default to null or false.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibTeamBaseInfo implements Serializable {
    private String cnName;
    private String enName;
    private String logoUrl;
    private boolean followFlag;
    public String getCnName() {
        return cnName;
    }
    public String getEnName() {
        return enName;
    }
    public String getLogoUrl() {
        return logoUrl;
    }
    public boolean isFollowFlag() {
        return followFlag;
    }
}
