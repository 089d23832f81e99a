/*
 * Holds an int array of match ids; getBookMatchIds returns the array itself, not a copy.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserResources implements Serializable {
    private int[] bookMatchIds;
    public int[] getBookMatchIds() {
        return bookMatchIds;
    }
}
