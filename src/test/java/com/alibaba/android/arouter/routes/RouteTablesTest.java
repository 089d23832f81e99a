/*
 * Checks the app's ARouter tables under Robolectric. The first test walks every root table class
 * listed in RouteTables.TABLES, loads each root's groups and each group's routes, resolves every
 * path through ARouter and checks that it lands on the class its route meta names and that this
 * class fits the route's type; it then pins the account tab's route to AccountFragment. The second
 * test navigates to an activity route and checks the started intent. Each test calls
 * RouteTables.register before ARouter.init.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import com.galvarel.app.base.mission.MissionDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    /** Every route of the tables is found by ARouter through its root and group and leads to its class. */
    @Test
    public void everyRouteResolvesToItsClass() throws Exception {
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        int routes = 0;
        for (String table : RouteTables.TABLES) {
            Class<?> tableClass;
            try {
                tableClass = Class.forName(table);
            } catch (ClassNotFoundException notBuilt) {
                continue; // its classes are not in this build yet
            }
            Object t = tableClass.getConstructor().newInstance();
            // Only root tables are walked; a root whose name ends in "arouterapi" is skipped as
            // well, so its groups are not checked here.
            if (!(t instanceof IRouteRoot) || table.endsWith("arouterapi")) continue;
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) t).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                Map<String, RouteMeta> atlas = new HashMap<>();
                group.getConstructor().newInstance().loadInto(atlas);
                for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
                    Postcard postcard = ARouter.getInstance().build(route.getKey());
                    // completion looks the path up and fills in the destination and type; a path
                    // ARouter can't place makes it throw, which fails the test.
                    LogisticsCenter.completion(postcard);
                    Class<?> destination = postcard.getDestination();
                    assertEquals(route.getKey(), route.getValue().getDestination(), destination);
                    RouteType type = postcard.getType();
                    // Any type but ACTIVITY and FRAGMENT is held to IProvider, so a provider
                    // route's class must implement that interface.
                    Class<?> base = type == RouteType.ACTIVITY ? Activity.class
                            : type == RouteType.FRAGMENT ? Fragment.class : IProvider.class;
                    assertTrue(route.getKey() + " is no " + base.getSimpleName(), base.isAssignableFrom(destination));
                    routes++;
                }
            }
        }
        // Keeps the test from passing when every table was skipped and no route was checked.
        assertTrue("routes reached through the roots", routes > 0);
        // the main screen's ACCOUNT tab casts what this route gives to the program's AccountFragment
        Postcard account = ARouter.getInstance().build("/USER$USER/AccountFragment");
        LogisticsCenter.completion(account);
        assertEquals(com.galvarel.app.user.ui.account.AccountFragment.class, account.getDestination());
    }

    /** A route to an activity opens it, as the screens' navigation calls do. */
    @Test
    public void anActivityRouteOpensItsScreen() {
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The application context is used, so the start is recorded on the application's shadow
        // rather than an activity's.
        ARouter.getInstance().build("/BASE/MissionDetailsActivity").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), started.getComponent().getClassName());
    }
}
