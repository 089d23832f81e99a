/*
 * Holds one search term name, which is set through the one-argument constructor or left null by
 * the empty one.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotSearch implements Serializable {
    private String name;
    public HotSearch() {
    }
    public HotSearch(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
