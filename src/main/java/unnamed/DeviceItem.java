package unnamed;

import org.cybergarage.upnp.Device;

/** A row of the cast device list: the DLNA device and its state (0 idle, 1 connecting, 2 connected). */
public class DeviceItem {
    private final Device device;
    private int status;

    public DeviceItem(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
