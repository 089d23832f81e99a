package com.galvarel.app.base.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen casting over the Lebo cast SDK: the devices that it found and the one that a video is
 * being cast to. Here the SDK finds no device.
 */
public class CastController {
    private static final CastController INSTANCE = new CastController();

    private final List<LelinkServiceInfo> deviceList = new ArrayList<>();
    private final List<OnConnectListener> connectListeners = new ArrayList<>();
    private LelinkServiceInfo connectedDevice;

    /** Told about connection changes of the Lebo cast. */
    public interface OnConnectListener {
    }

    public static CastController getInstance() {
        return INSTANCE;
    }

    public List<LelinkServiceInfo> getDeviceList() {
        return deviceList;
    }

    public LelinkServiceInfo getConnectedDevice() {
        return connectedDevice;
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeOnConnectListener(OnConnectListener listener) {
        connectListeners.remove(listener);
    }

    /** Casts videoUrl, tagged tag, to the device. */
    public void connect(LelinkServiceInfo serviceInfo, String videoUrl, String tag) {
        connectedDevice = serviceInfo;
    }
}
