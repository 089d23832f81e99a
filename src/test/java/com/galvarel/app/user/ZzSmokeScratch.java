package com.galvarel.app.user;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeScratch {
    private void one(String cls) throws Exception {
        BackendServer backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        try {
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            i.putExtra("userId", "10001");
            i.putExtra("type", 2);
            Robolectric.buildActivity(c, i).setup().visible();
            for (int k = 0; k < 50; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10); }
            System.out.println("SMOKE OK " + cls);
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder();
            int k = 0;
            for (StackTraceElement e : t.getStackTrace()) { if (e.getClassName().startsWith("com.galvarel") && k++ < 4) sb.append(" | ").append(e); }
            System.out.println("SMOKE FAIL " + cls + " " + t + sb);
        }
        backend.stop();
    }
    @Test public void a() throws Exception { one("com.galvarel.app.user.ui.account.activity.UserMessageActivity"); }
    @Test public void b() throws Exception { one("com.galvarel.app.user.ui.areacode.AreaCodeSelectActivity"); }
    @Test public void c() throws Exception { one("com.galvarel.app.user.ui.account.activity.UserFeedbackActivity"); }
    @Test public void d() throws Exception { one("com.galvarel.app.user.ui.account.activity.UserWealthActivity"); }
    @Test public void e() throws Exception { one("com.galvarel.app.user.ui.account.activity.UserCollectionActivity"); }
    @Test public void f() throws Exception { one("com.galvarel.app.user.ui.account.activity.AccountInviteActivity"); }
    @Test public void g() throws Exception { one("com.galvarel.app.user.ui.account.activity.AlterUserIconActivity"); }
    @Test public void h() throws Exception { one("com.galvarel.app.user.ui.ticket.BallSpendDetailActivity"); }
}
