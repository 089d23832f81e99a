/*
 * Serializable holder of an int id and a name, which can be read through getters; the class itself
 * has no setters.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryOddsBookBeen implements Serializable {
    private int id;
    private String name;
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
}
