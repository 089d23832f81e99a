package com.galvarel.app.base.common.data.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.MissionItem;

/** One creator mission: its name, the goal reached so far (value) of totalNumberOfGoals, and its steps. */
public class MissionAuthorBean implements Serializable {
    private String name;
    private int value;
    private int totalNumberOfGoals;
    private List<MissionItem> author;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public List<MissionItem> getAuthor() {
        return author;
    }
}
