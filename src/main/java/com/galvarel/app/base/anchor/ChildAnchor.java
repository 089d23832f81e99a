package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChildAnchor implements Serializable {
    private List<Object> anchorList;
    private boolean title;
    public List<Object> getAnchorList() {
        return anchorList;
    }
    public boolean isTitle() {
        return title;
    }
}
