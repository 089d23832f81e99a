/*
 * Extends TeamDataBase with six String corner cells, so each corner row also carries every base
 * field.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;

/** One row of the corners table; its getters are declared here, where the data page looks them up. */
public class TeamDataCorner extends TeamDataBase implements Serializable {
    /**
     * Six cells: cornerLessOrEqual7, then corner8 to corner11, then cornerMoreOrEqual12. Only the
     * middle four share a numbered getter pattern, so name-building code must handle the two end
     * cells separately.
     */
    private String cornerLessOrEqual7;
    private String corner8;
    private String corner9;
    private String corner10;
    private String corner11;
    private String cornerMoreOrEqual12;

    /**
     * Delegates to the inherited getter, so the value is unchanged. Removing this override, or the
     * next one, drops the method from this class's own declared methods, which the data page looks
     * up.
     */
    @Override
    public int getHostGuestType() {
        return super.getHostGuestType();
    }

    @Override
    public String getMatchSize() {
        return super.getMatchSize();
    }

    public String getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public String getCorner8() {
        return corner8;
    }

    public String getCorner9() {
        return corner9;
    }

    public String getCorner10() {
        return corner10;
    }

    public String getCorner11() {
        return corner11;
    }

    public String getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }
}
