/*
 * A read-only pair of strings, stateCode and zhName, with getters only, so neither changes after
 * the object is built.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAreaNo implements Serializable {
    private String stateCode;
    private String zhName;
    public String getStateCode() {
        return stateCode;
    }
    public String getZhName() {
        return zhName;
    }
}
