/*
 * Describes one filter option by id, name, type and sport type; all fields are public and may be
 * set directly.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterConfig implements Serializable {
    public int type;
    public int sportType;
    public int id;
    public String name;
    public FilterConfig() {
    }
    public FilterConfig(int id, String name, int type, int sportType) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.sportType = sportType;
    }
}
