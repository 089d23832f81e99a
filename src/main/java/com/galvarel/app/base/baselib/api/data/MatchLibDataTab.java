/*
 * Names one statistic and lists the column titles of its table, with getters only.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibDataTab implements Serializable {
    private List<String> columnName;
    private String statName;
    public List<String> getColumnName() {
        return columnName;
    }
    public String getStatName() {
        return statName;
    }
}
