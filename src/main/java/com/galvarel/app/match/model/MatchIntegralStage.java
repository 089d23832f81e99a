package com.galvarel.app.match.model;

/**
 * A stage of a tournament (and the part of it) whose promotion chart can be shown; the Zh names
 * fall back to the En names when empty.
 */
public class MatchIntegralStage {
    private int id;
    private String nameZh;
    private String nameEn;
    private String partId;
    private String partNameZh;
    private String partNameEn;

    public int getId() {
        return id;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartNameZh() {
        return partNameZh;
    }

    public String getPartNameEn() {
        return partNameEn;
    }
}
