package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's route tables, handed to ARouter the way its arouter-register build plugin does on a phone
 * build: each name goes to LogisticsCenter.register, so that ARouter.init needs no scan of the APK's dex
 * files, which this host (Robolectric) does not have. Run it before ARouter.init: init looks up the
 * interceptor service in the library's own tables (arouterapi).
 */
public final class RouteTables {

    static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_base",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_score",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$md_score",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_news",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$md_news",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_live",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$md_live",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_user",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$md_user",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$md_match",
    };

    private RouteTables() {
    }

    /** Puts a root's group table in, when its classes are in this build (a table names every screen of its group). */
    static void putGroup(Map<String, Class<? extends IRouteGroup>> routes, String group) {
        try {
            routes.put(group, Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group)
                    .asSubclass(IRouteGroup.class));
        } catch (ClassNotFoundException notBuilt) {
            // the group's route table is not in this build
        }
    }

    public static void register() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException notBuilt) {
                    continue; // a table whose classes are not in this build (LogisticsCenter can't log before init)
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's LogisticsCenter.register is not there", e);
        }
    }
}
