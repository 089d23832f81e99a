/*
 * Serializable wrapper around a list of TeamDataTrackingV3 entries, each carrying one typeDes
 * text. getList returns the stored list, which is null until assigned.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamDataTracking implements Serializable {
    private List<TeamDataTrackingV3> list;

    public List<TeamDataTrackingV3> getList() {
        return list;
    }

    /**
     * A static nested class holds no reference to an outer TeamDataTracking, so it can be created
     * and serialized on its own.
     */
    public static class TeamDataTrackingV3 implements Serializable {
        private String typeDes;
        public String getTypeDes() {
            return typeDes;
        }
    }
}
