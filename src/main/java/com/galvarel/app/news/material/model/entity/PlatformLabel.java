package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.news.R;

/**
 * The platform's mark on an expert (1 signed, 2 recommended, 3 famous), with its badge and name;
 * other numbers give the first.
 */
public enum PlatformLabel {
    SIGNED(1, "签约专家"),
    RECOMMENDED(2, "推荐专家"),
    FAMOUS(3, "名家");

    private final int platform;
    private final String name;

    PlatformLabel(int platform, String name) {
        this.platform = platform;
        this.name = name;
    }

    public static PlatformLabel getPlatform(int platform) {
        for (PlatformLabel label : values()) {
            if (label.platform == platform) {
                return label;
            }
        }
        return SIGNED;
    }

    public int getIcon() {
        return R.drawable.news_label_platform;
    }

    public String getName() {
        return name;
    }
}
