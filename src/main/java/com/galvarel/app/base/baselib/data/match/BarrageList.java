/*
 * Wraps the list of LivePackData props. There is no setter, so the list stays null unless it is
 * filled reflectively.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarrageList implements Serializable {
    private List<com.galvarel.app.base.baselib.data.match.LivePackData> props;
    public List<com.galvarel.app.base.baselib.data.match.LivePackData> getProps() {
        return props;
    }
}
