/*
 * Holds a coach profile: age as a nullable Integer, and cnName, nationality, picUrl, start and
 * winRate as strings. There are only getters, so winRate stays text and a caller needing a number
 * must parse it.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Coach implements Serializable {
    private Integer age;
    private String cnName;
    private String nationality;
    private String picUrl;
    private String start;
    private String winRate;
    public Integer getAge() {
        return age;
    }
    public String getCnName() {
        return cnName;
    }
    public String getNationality() {
        return nationality;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getStart() {
        return start;
    }
    public String getWinRate() {
        return winRate;
    }
}
