/*
 * Serializable, read-only pair of a score string and a num string, both null until assigned.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Bodan implements Serializable {
    private String score;
    private String num;
    public String getScore() {
        return score;
    }
    public String getNum() {
        return num;
    }
}
