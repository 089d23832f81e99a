/*
 * Holds an anchor's picture, name and stream title; with getters only, nothing in the class
 * changes them after they are set.
 */
package com.galvarel.app.match.model;

/**
 * An anchor streaming a match.
 */
public class Anchor {
    private String anchorImg;
    private String anchorname;
    private String liveTitle;

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }
}
