package unnamed;

/** The device's id, as the reports send it. */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return ResourceUtils.getDeviceId();
    }
}
