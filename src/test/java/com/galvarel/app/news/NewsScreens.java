package com.galvarel.app.news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserManager;

/**
 * For the news tests: a plain screen to hold a page, waits on the main looper, finds shown text or the list holding
 * it, taps a list row, signs the demo account in.
 */
final class NewsScreens {

    private static final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    private NewsScreens() {
    }

    /** A shown plain screen to hold a page; closeHosts closes it. */
    static AppCompatActivity host() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        hosts.add(host);
        return host.get();
    }

    /** Closes the hosts, so that their pages do not hear a later test's sign-in or log-out and reload. */
    static void closeHosts() {
        for (ActivityController<AppCompatActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        hosts.clear();
    }

    static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Waits until the list's last answer is handled to its end: its model clears the flag that routes an answer as a
     *  fresh list off the main thread, after the list shows, so a page or 最新 asked before then is routed wrongly. */
    static void waitForHandled(LoadMoreVM<?> list) {
        waitUntil("the list's last answer is not handled", () -> !list.isReset());
    }

    /** The shown TextView under root holding this text, after waiting for it. */
    static View waitFor(View root, String text) {
        View[] found = new View[1];
        waitUntil("not shown: " + text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list (a RecyclerView) under view that holds a row with this text, shown or not; null when none does. */
    static RecyclerView findList(View view, String text) {
        if (view instanceof RecyclerView && holds(view, text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the list row that holds this view. */
    static void tapRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitUntil("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
