/*
 * Serializable holder of one int originSource.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabTypeIndex implements Serializable {
    public int originSource;
    /**
     * Declared explicitly because adding the int constructor removes Java's default one; this
     * constructor leaves originSource at 0.
     */
    public TabTypeIndex() {
    }
    public TabTypeIndex(int originSource) {
        this.originSource = originSource;
    }
}
