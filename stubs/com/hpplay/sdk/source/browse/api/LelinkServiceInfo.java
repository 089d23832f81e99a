package com.hpplay.sdk.source.browse.api;

/** Stand-in for the Lebo (Hpplay) cast SDK's LelinkServiceInfo: a found cast device. No devices are ever found here. */
public class LelinkServiceInfo {
    private String name;

    private LelinkServiceInfo() {
    }

    public String getName() {
        return name;
    }
}
