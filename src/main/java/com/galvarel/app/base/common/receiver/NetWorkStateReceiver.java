/*
 * Fans each connectivity broadcast out to the registered listeners as one connected-or-not flag.
 * onReceive reads the state once from NetworkUtils2 and hands that same value to each listener,
 * while callers add and remove listeners between broadcasts.
 */
package com.galvarel.app.base.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils2;

/**
 * Tells its listeners whether the network is connected each time connectivity changes.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private final List<NetworkChangeListener> listeners = new ArrayList<>();

    public interface NetworkChangeListener {
        void onNetworkChanger(boolean netState);
    }

    public interface OnNetworkChangeListener extends NetworkChangeListener {
    }

    public void addListener(NetworkChangeListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice is still told only
        // once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils2.isConnected(context);
        // It loops over a copy, so a listener can remove itself or add another inside its callback
        // without a ConcurrentModificationException.
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChanger(connected);
        }
    }
}
