/*
 * Maps a level number to its label by a linear search over the five constants.
 */
package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.news.R;

/**
 * An expert's level (1 to 5), with its badge and name; other numbers give level 1.
 */
public enum LevelLabel {
    LEVEL_1(1, "初级专家"),
    LEVEL_2(2, "中级专家"),
    LEVEL_3(3, "高级专家"),
    LEVEL_4(4, "资深专家"),
    LEVEL_5(5, "金牌专家");

    private final int level;
    private final String name;

    LevelLabel(int level, String name) {
        this.level = level;
        this.name = name;
    }

    /**
     * For example, getLevel(3) returns LEVEL_3, while 0 or 9 match no constant.
     */
    public static LevelLabel getLevel(int level) {
        for (LevelLabel label : values()) {
            if (label.level == level) {
                return label;
            }
        }
        return LEVEL_1;
    }

    /**
     * Every level returns the same drawable; only the name differs.
     */
    public int getIcon() {
        return R.drawable.news_label_level;
    }

    public String getName() {
        return name;
    }
}
