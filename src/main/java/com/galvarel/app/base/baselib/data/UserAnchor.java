package com.galvarel.app.base.baselib.data;

/** The anchor level of a user who streams: the level, its badges and the way to the next one. */
public class UserAnchor {
    private int anchorLevel;
    private String anchorLevelImg;
    private String nextAnchorLevelImg;
    private long nextAnchorLevelDifferExperience;
    private float experiencePercentage;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public String getNextAnchorLevelImg() {
        return nextAnchorLevelImg;
    }

    public long getNextAnchorLevelDifferExperience() {
        return nextAnchorLevelDifferExperience;
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }
}
