package com.galvarel.app.base.common.data.bean;

import java.io.Serializable;

/** The mission summary that the mission-data endpoint returns. */
public class MissionBaseBean implements Serializable {
}
