package com.galvarel.app.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.*;
import com.galvarel.app.user.ui.login.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class UserSurveyTest {
    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() { backend.stop(); }

    @Test
    public void survey() {
        Class<?>[] types = {AccountInfoActivity.class, AccountSetBriefActivity.class, AccountSetPhoneActivityNew.class, AccountResetPwdActivity.class,
            PersonalHomepageActivity.class, AliPayBindActivity.class, BindBankCardActivity.class, SpendPwActivity.class,
            AlterUserIconActivity.class, PersonalizedPushActivity.class, AboutUsActivity.class, OnlineServiceActivity.class,
            UserCollectionActivity.class, UserMyPublishActivity.class, UserMyMaterialActivity.class, UnregisterActivity.class,
            UserRegisterActivity.class, UserFindPassActivity.class, ThirdBindPhoneActivity.class, AccountSettingActivity.class,
            UserAttentionActivity.class, UserWealthActivity.class};
        for (Class<?> t : types) {
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), t);
                i.putExtra("info", UserManager.getUserInfo());
                i.putExtra("userId", "10001");
                i.putExtra("uid", "10001");
                @SuppressWarnings("unchecked")
                Activity a = Robolectric.buildActivity((Class<? extends Activity>) t, i).setup().visible().get();
                long end = System.currentTimeMillis() + 1500;
                while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
                StringBuilder sb = new StringBuilder();
                dump(a.getWindow().getDecorView(), sb);
                System.out.println("SURVEY " + t.getSimpleName() + " finishing=" + a.isFinishing() + " :: " + sb);
            } catch (Throwable e) {
                System.out.println("SURVEY " + t.getSimpleName() + " CRASH " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    static void dump(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof RecyclerView) sb.append("{rv ").append(((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()).append('}');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
}
