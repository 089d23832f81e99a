package com.galvarel.app.base.skin;

/** How the app picks its skin: always light, always dark, or following the system. */
public enum SkinModeType {
    DAY, NIGHT, SYSTEM
}
