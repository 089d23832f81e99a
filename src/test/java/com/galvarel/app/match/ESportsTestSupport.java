package com.galvarel.app.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.UserManager;

/** What the e-sports tests share: a plain screen to hold a fragment, waiting for a text to show, the demo user signed in. */
public final class ESportsTestSupport {

    private ESportsTestSupport() {
    }

    /** A plain screen of the app's own kind (a BaseActivity), as the tabs' fragments expect of their host. */
    public static class Host extends SystemBarActivity {
        @Override
        public int getLayoutId() {
            // Any small layout of the app; the fragment goes into the content frame beside it.
            return R.layout.match_item_cs_log;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void bindEvent() {
        }

        @Override
        protected void initData() {
        }
    }

    /** Signs the demo account in through the app's own login presenter; returns the user as the login screen keeps it. */
    static UserInfo signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        long end = System.currentTimeMillis() + 10000;
        while (login.sendLoginByPassResult.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
        return user;
    }

    /** Runs the main looper until a view under root shows the text (or 15 s pass); returns that view or null. */
    static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        return waitFor(() -> (found[0] = find(root, text)) != null) ? found[0] : null;
    }

    /** Runs the main looper until the app's state meets the condition (or 15 s pass); returns whether it does. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
