package org.cybergarage.upnp;

/** Stand-in for CyberGarage UPnP's Device: a found DLNA device (its UDN and name). No devices are ever found here. */
public class Device {
    private final String udn;
    private final String friendlyName;

    private Device(String udn, String friendlyName) {
        this.udn = udn;
        this.friendlyName = friendlyName;
    }

    public String getUDN() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
