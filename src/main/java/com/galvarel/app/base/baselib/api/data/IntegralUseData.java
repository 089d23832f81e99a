package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralUseData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> desc;
    private Object integralList;
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getDesc() {
        return desc;
    }
    public void setDesc(List<com.galvarel.app.base.baselib.api.data.Promotion> desc) {
        this.desc = desc;
    }
    public Object getIntegralList() {
        return integralList;
    }
    public void setIntegralList(Object integralList) {
        this.integralList = integralList;
    }
    public Object replaceIntegralBean(List<com.galvarel.app.base.baselib.api.data.ScoreData> arg0, int arg1, int arg2) { // TODO other
        return null;
    }
    public static class IntegralBean implements Serializable {
        private String teamId;
        public String getTeamId() {
            return teamId;
        }
    }
}
