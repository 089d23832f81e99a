package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.manager.RongManager;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.LiveNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        ShadowLog.stream = System.out; rxhttp.wrapper.utils.LogUtil.setDebug(true);
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        okhttp3.OkHttpClient c = unnamed.HttpConfig.getClient();
        okhttp3.OkHttpClient.Builder b = c == null ? new okhttp3.OkHttpClient.Builder() : c.newBuilder();
        unnamed.HttpConfig.setClient(b.addInterceptor(chain -> {
            okhttp3.Response r = chain.proceed(chain.request());
            String body = r.peekBody(300).string().replace('\n', ' ');
            System.out.println("REQ " + r.code() + " " + chain.request().url().encodedPath() + " " + (r.code() == 200 ? body.substring(0, Math.min(120, body.length())) : ""));
            return r;
        }).build());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void dump(androidx.fragment.app.FragmentManager fm, String indent) {
        for (Fragment f : fm.getFragments()) {
            System.out.println("PROBE " + indent + f.getClass().getName() + " view=" + (f.getView() != null) + " resumed=" + f.isResumed());
            dump(f.getChildFragmentManager(), indent + "  ");
        }
    }

    @Test
    public void room() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean("switch_live_material", false);
        signIn(app);
        RongManager.getInstance().login();
        waitFor("IM does not connect", () -> RyImClient.getInstance().isConnected());
        LiveParams params = new LiveParams();
        params.setAnchorId("20001");
        LiveNavigator.startLive(app, params);
        Intent room = shadowOf(app).getNextStartedActivity();
        PCLiveActivity activity = Robolectric.buildActivity(PCLiveActivity.class, room).setup().get();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); try { Thread.sleep(20);} catch (Exception e) {} }
        dump(activity.getSupportFragmentManager(), "");
        System.out.println("PROBE requests " + backendLog());
    }

    String backendLog() { return ""; }

    static void settle() { for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); try { Thread.sleep(20);} catch (Exception e) {} } }

    void open(Class<? extends Activity> c, Intent i) {
        System.out.println("PROBE ==== " + c.getSimpleName());
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle();
            if (a instanceof FragmentActivity) dump(((FragmentActivity) a).getSupportFragmentManager(), "  ");
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("PROBE next " + next);
        } catch (Throwable t) { System.out.println("PROBE FAIL " + c.getSimpleName()); t.printStackTrace(System.out); }
    }

    @Test
    public void screens() {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        open(com.galvarel.app.live.ui.activity.MyAnchorListActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.MyAnchorListActivity.class));
        open(com.galvarel.app.live.ui.activity.LiveRankActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.LiveRankActivity.class));
        open(com.galvarel.app.live.ui.activity.VipHomeActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.VipHomeActivity.class));
        open(com.galvarel.app.live.ui.activity.TheHornActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.TheHornActivity.class));
        open(com.galvarel.app.live.anchor.activity.AnchorApplyResultActivity.class, new Intent(app, com.galvarel.app.live.anchor.activity.AnchorApplyResultActivity.class));
        open(com.galvarel.app.live.anchor.activity.AnchorApplyWebActivity.class, new Intent(app, com.galvarel.app.live.anchor.activity.AnchorApplyWebActivity.class).putExtra("KEY_WEB_URL", "http://127.0.0.1:1/apply"));
        open(com.galvarel.app.live.ui.activity.AnchorPublishActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.AnchorPublishActivity.class));
        open(com.galvarel.app.live.ui.activity.QrCodeActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.QrCodeActivity.class));
        unnamed.LiveVideoParams vp = new unnamed.LiveVideoParams();
        open(com.galvarel.app.live.ui.activity.LiveVideoNewActivity.class, new Intent(app, com.galvarel.app.live.ui.activity.LiveVideoNewActivity.class).putExtra("params", vp));
    }

    static void signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
