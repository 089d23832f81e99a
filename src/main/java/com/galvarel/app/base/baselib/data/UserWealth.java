package com.galvarel.app.base.baselib.data;

/** The user's wealth level: the level, its badge, the next level's badge and the way there. */
public class UserWealth {
    private int wealthLevel;
    private String wealthLevelImg;
    private String nextWealthLevelImg;
    private long nextWealthLevelDifferExperience;
    private float experiencePercentage;

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public String getNextWealthLevelImg() {
        return nextWealthLevelImg;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }
}
