/*
 * Serializable stat column description: column number and name, stat name and type, plus a
 * selectEnable flag. Only selectEnable has a setter, so it is the one value callers can change
 * after creation.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamArchive implements Serializable {
    private int column;
    private String columnName;
    private String statName;
    private int statType;
    /**
     * Reads false until setSelectEnable is called.
     */
    private boolean selectEnable;
    public int getColumn() {
        return column;
    }
    public String getColumnName() {
        return columnName;
    }
    public String getStatName() {
        return statName;
    }
    public int getStatType() {
        return statType;
    }
    public boolean isSelectEnable() {
        return selectEnable;
    }
    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }
}
