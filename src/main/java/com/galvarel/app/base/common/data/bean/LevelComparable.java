package com.galvarel.app.base.common.data.bean;

/**
 * A section of the live home's recommend list; sections are shown in the order of their level (lowest first).
 */
public interface LevelComparable {

    int getLevel();
}
