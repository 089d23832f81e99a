// Part of the BaseRecyclerViewAdapterHelper stand-in: reads a row item's type the way MultiItemEntity would
// (MultiItemEntity.getItemType, or an item class's own public int getItemType(); 0 when it has none), for both the 2.x and the relocated 3.x adapters.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemTypes {

    private static final ConcurrentHashMap<Class<?>, Method> METHODS = new ConcurrentHashMap<>();
    private static final Method NONE;

    static {
        try {
            NONE = Object.class.getMethod("hashCode");
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ItemTypes() {
    }

    public static int of(Object item) {
        if (item == null) {
            return 0;
        }
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        Method m = METHODS.computeIfAbsent(item.getClass(), c -> {
            try {
                Method found = c.getMethod("getItemType");
                if (found.getReturnType() == int.class) {
                    found.setAccessible(true);
                    return found;
                }
            } catch (NoSuchMethodException | SecurityException ignored) {
                // no item type: the default row type
            }
            return NONE;
        });
        if (m == NONE) {
            return 0;
        }
        try {
            return (Integer) m.invoke(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
