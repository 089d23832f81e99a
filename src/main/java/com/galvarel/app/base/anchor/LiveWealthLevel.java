/*
 * Carries only an anchor id; Converter.fromWealthLevel takes one to build a banner Gift.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveWealthLevel implements Serializable {
    private String anchorId;
    public String getAnchorId() {
        return anchorId;
    }
}
