package com.galvarel.app.base.baselib.entity;

/**
 * The main screen's tabs that other screens can send the user to; the name is the tab's key on the
 * main screen (see the "KEY_TASK_INTEGRAL_EVENT" TabEvent).
 */
public enum MainTab {
    MATCH("MATCH"),
    INFO("INFORMATION"),
    COMMU("COMMUNITY"),
    LIVE("LIVE");

    private final String name;

    MainTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
