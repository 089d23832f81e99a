package com.galvarel.app.base.mission;

import unnamed.MissionGroup;

/** Told when the user taps a mission row. */
public interface ItemTapListener {
    void itemTapped(MissionGroup group);
}
