package com.galvarel.app.base.cast.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen casting over DLNA: searches the network for devices, casts a video to one of them and
 * reports the connection state (0 idle, 1 connecting, 2 connected) to its listeners. The cast tag
 * names what is being cast (a match id or a live room id). Here no DLNA device is ever found.
 */
public class CastManager {
    private static final CastManager INSTANCE = new CastManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> devices = new ArrayList<>();
    private final List<LelinkServiceInfo> leboDevices = new ArrayList<>();
    private final List<ConnectListener> connectListeners = new ArrayList<>();
    private SearchListener searchListener;
    private Device connectedDevice;
    private boolean connected;
    private String castTag;

    public interface ConnectListener {
        void onConnectChanged(Device device, int connectStatus);
    }

    public interface SearchListener {
        void onSearchFinished();
    }

    public static CastManager getInstance() {
        return INSTANCE;
    }

    /** Starts the DLNA service, which searches for devices. */
    public void startService(Context context) {
        if (context != null) {
            context.startService(new Intent(context, DlnaService.class));
        }
    }

    /** Looks for devices again; the search listener is told when it ends. */
    public void startSearch() {
        handler.post(() -> {
            if (searchListener != null) {
                searchListener.onSearchFinished();
            }
        });
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void addOnConnectListener(ConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeOnConnectListener(ConnectListener listener) {
        connectListeners.remove(listener);
    }

    public List<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    /** The devices found through the Lebo cast SDK. */
    public List<LelinkServiceInfo> getDeviceList() {
        return new ArrayList<>(leboDevices);
    }

    public Device getConnectedDevice() {
        return connectedDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isSameTag(String tag) {
        return castTag != null && castTag.equals(tag);
    }

    public boolean isCasting() {
        return connected && castTag != null;
    }

    public boolean isCastingMatch(String matchId) {
        return isCasting() && isSameTag(matchId);
    }

    public boolean isCastingRoom(String roomId) {
        return isCasting() && isSameTag(roomId);
    }

    /** Casts videoUrl, tagged tag, to device: listeners see it connecting, then connected. */
    public void startCast(Device device, String videoUrl, String tag) {
        if (device == null) {
            return;
        }
        connectedDevice = device;
        castTag = tag;
        notifyConnect(device, 1);
        connected = true;
        notifyConnect(device, 2);
    }

    /** Ends the cast; the device stays selected. */
    public void stopCast() {
        connected = false;
        castTag = null;
        if (connectedDevice != null) {
            notifyConnect(connectedDevice, 0);
        }
    }

    public void disconnect() {
        stopCast();
        connectedDevice = null;
    }

    /** Ends any cast and drops every listener. */
    public void release() {
        disconnect();
        connectListeners.clear();
        searchListener = null;
    }

    private void notifyConnect(Device device, int status) {
        for (ConnectListener listener : new ArrayList<>(connectListeners)) {
            listener.onConnectChanged(device, status);
        }
    }
}
