/*
 * Opens MaterialDetailActivity for a tip id passed as MaterialParams and checks that paid tips
 * stay locked. A locked tip shows the unlock text and its title, and its analysis text is empty.
 * The setup clears the user so each test starts signed out. Two tests sign in and press pay: for
 * tip 9003 a refusal toast must appear, and for tip 9002 the tip must still be locked right after
 * the click.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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

import backend.BackendServer;
import unnamed.MaterialParams;

/** An expert's tip opens with its title; a paid tip that nobody bought shows its price, not its reasoning, and stays so when the payment is refused. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // the viewer is nobody, not the tips' author that an earlier test may have left signed in
        unnamed.UserManager.clearUserInfo();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aPaidTipOpensClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class);
        // The tip's id goes into the "params" extra; tip 9002 is expected to open paid and
        // unbought.
        intent.putExtra("params", new MaterialParams("9002"));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().visible().get();

        // The lock text is awaited because the tip is loaded from the backend after the activity
        // starts.
        NewsScreens.waitUntil("the tip is not shown locked", () -> NewsScreens.find(activity.getWindow().getDecorView(), "支付后解锁推荐详情") != null);
        assertNotNull("the tip's title is not shown", NewsScreens.find(activity.getWindow().getDecorView(), "Paid: the away side covers the handicap"));
        TextView reasoning = activity.findViewById(com.galvarel.app.news.R.id.tv_analysis_content);
        // An empty analysis field means the reasoning was not filled in.
        assertEquals("", reasoning.getText().toString());
    }

    @Test
    public void payingForAPaidTipLeavesItClosedWhenThePaymentIsRefused() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class);
        intent.putExtra("params", new MaterialParams("9003"));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().visible().get();
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "支付后解锁推荐详情");

        activity.findViewById(com.galvarel.app.news.R.id.tv_pay).performClick();

        // The refusal is detected by the latest toast's text, which must match exactly.
        NewsScreens.waitUntil("no answer to the purchase", () -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        // The lock is checked only after the toast, so the screen has already handled the purchase
        // answer.
        assertNotNull("the tip is no longer locked", NewsScreens.find(activity.getWindow().getDecorView(), "支付后解锁推荐详情"));
        assertEquals("", ((TextView) activity.findViewById(com.galvarel.app.news.R.id.tv_analysis_content)).getText().toString());
    }

    @Test
    public void payingForAPaidTipThatCameWithoutAWalletLeavesItClosed() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class);
        intent.putExtra("params", new MaterialParams("9002"));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().visible().get();
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "支付后解锁推荐详情");

        activity.findViewById(com.galvarel.app.news.R.id.tv_pay).performClick();

        // No wait follows the click, so only the state right after pressing pay is checked.
        assertNotNull("the tip is no longer locked", NewsScreens.find(activity.getWindow().getDecorView(), "支付后解锁推荐详情"));
    }
}
