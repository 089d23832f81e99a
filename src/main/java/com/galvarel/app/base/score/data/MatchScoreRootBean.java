/*
 * Serializable holder of a string value and an int type; only value has a getter and a setter.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScoreRootBean implements Serializable {
    public String value;
    public int type;
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
