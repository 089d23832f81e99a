/*
 * One entry of AnchorHotInfoItem.childAnchors: a list of Anchor with a title flag. The no-argument
 * constructor leaves the list null and title false.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChildAnchor implements Serializable {
    private List<Anchor> anchorList;
    private boolean title;
    public ChildAnchor() {
    }
    public ChildAnchor(boolean title, List<Anchor> anchorList) {
        this.title = title;
        this.anchorList = anchorList;
    }
    public List<Anchor> getAnchorList() {
        return anchorList;
    }
    public boolean isTitle() {
        return title;
    }
}
