package com.galvarel.app.base.common.manager.levitation.suspension;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pages kept in the floating list, by id, in the order they were added. The list lives as
 * long as the app's process; a new start begins with none.
 */
public class SuspensionManager {

    private static final SuspensionManager INSTANCE = new SuspensionManager();

    private final Map<String, SuspensionItem> items = new LinkedHashMap<>();

    public static SuspensionManager getInstance() {
        return INSTANCE;
    }

    public synchronized Map<String, SuspensionItem> getItems() {
        return new LinkedHashMap<>(items);
    }

    public synchronized void add(SuspensionItem item) {
        items.put(item.id, item);
    }

    public synchronized boolean contains(String id) {
        return items.containsKey(id);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void remove(String id) {
        items.remove(id);
    }

    public void removeItem(String id) {
        remove(id);
    }

    public synchronized void reset() {
        items.clear();
    }
}
