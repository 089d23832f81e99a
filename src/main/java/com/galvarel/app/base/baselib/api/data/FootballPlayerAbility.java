/*
 * Holds a player's values as strings (att, cre, def, tac, tec, positions, advantages, weaknesses)
 * and two helpers that turn such strings into usable values.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPlayerAbility implements Serializable {
    public String advantages;
    public String att;
    public String cre;
    public String def;
    public String positions;
    public String tac;
    public String tec;
    public String weaknesses;
    /**
     * Maps null or empty to "0", so "" gives "0" while "7.5" is returned unchanged.
     */
    public String getDefaultData(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }
    /**
     * Returns 0.0 when parsing fails, so both null and "abc" give 0.0, and "7.5" gives 7.5.
     */
    public Double getDoubleData(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0.0;
        }
    }
}
