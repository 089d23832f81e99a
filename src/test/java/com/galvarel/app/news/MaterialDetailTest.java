package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.news.material.view.ui.activity.MaterialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import unnamed.MaterialParams;

/** An expert's tip opens with its title; a paid tip that nobody bought shows its price, not its reasoning, and stays so when the payment is refused. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void aPaidTipOpensClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class);
        intent.putExtra("params", new MaterialParams("9002"));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().visible().get();

        assertNotNull("the tip is not shown locked", waitFor(activity.getWindow().getDecorView(), "支付后解锁推荐详情"));
        assertNotNull("the tip's title is not shown", find(activity.getWindow().getDecorView(), "Paid: the away side covers the handicap"));
        TextView reasoning = activity.findViewById(com.galvarel.app.news.R.id.tv_analysis_content);
        assertEquals("", reasoning.getText().toString());
    }

    @Test
    public void payingForAPaidTipLeavesItClosedWhenThePaymentIsRefused() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class);
        intent.putExtra("params", new MaterialParams("9003"));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().visible().get();
        waitFor(activity.getWindow().getDecorView(), "支付后解锁推荐详情");

        activity.findViewById(com.galvarel.app.news.R.id.tv_pay).performClick();

        NewsScreens.waitUntil("no answer to the purchase", () -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull("the tip is no longer locked", find(activity.getWindow().getDecorView(), "支付后解锁推荐详情"));
        assertEquals("", ((TextView) activity.findViewById(com.galvarel.app.news.R.id.tv_analysis_content)).getText().toString());
    }

    private static View waitFor(View root, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View found = find(root, text);
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static View find(View view, String text) {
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
}
