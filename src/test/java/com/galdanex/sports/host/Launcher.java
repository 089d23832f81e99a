package com.galdanex.sports.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app in the Robolectric host, as a phone would: the manifest's launcher activity, or the one named by
 * -Dstart.activity (pkg/.Cls or a class name, as `am start -n`). Activities that it starts in turn are followed. It
 * lets the app settle, writes a screenshot of the last one to START_OUT/screenshot.png and ends non-zero if the app
 * crashed. Services that the app starts are run. A first-run agreement dialog (the splash's) is agreed to, as a new user would. Run it with
 * `mvn test-compile exec:exec@start` (README); its name matches no surefire pattern. With -Dtaps="…;…" (see Taps) the
 * start then goes on by taps as a user would, writing tap-N.png after each one.
 * Before the app starts, the backend stand-in is started on 127.0.0.1 with the data folder named by -Dbackend.data
 * or the environment's BACKEND_DATA (default: the example set, stubs/backend/data), and the app's base-URL setting
 * is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {

    public static void main(String[] args) throws java.io.IOException {
        backend.BackendServer server = backend.BackendServer.startForApp(new File(System.getProperty("backend.data",
                System.getenv().getOrDefault("BACKEND_DATA", "stubs/backend/data"))));
        System.out.println("backend: " + server.getBaseUrl());
        Result result = new JUnitCore().run(Request.method(Launcher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        } else {
            ComponentName component = ComponentName.unflattenFromString(name.contains("/") ? name : app.getPackageName() + "/" + name);
            intent = new Intent().setComponent(component);
        }
        Activity activity = start(intent);
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            // A second start of the screen already shown (a singleTask screen such as the main one) reaches that
            // screen as a new intent on a phone; it opens no other screen.
            if (next.getComponent().getClassName().equals(activity.getClass().getName())) continue;
            System.out.println("started: " + next.getComponent().getClassName());
            activity = start(next);
        }
        String taps = System.getProperty("start.taps", "");
        int step = 0;
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            activity = Taps.tap(activity, tap.trim());
            Taps.screenshot(activity, new File(System.getProperty("start.out", "target"), "tap-" + (++step) + ".png"));
            System.out.println("tapped: " + tap.trim() + " -> " + activity.getClass().getName() + ", screenshot tap-" + step + ".png");
        }
        File out = new File(System.getProperty("start.out", "target"), "screenshot.png");
        Taps.screenshot(activity, out);
        System.out.println("shown: " + activity.getClass().getName() + ", screenshot: " + out.getAbsolutePath());
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        Activity activity = controller.get();
        Taps.CONTROLLERS.put(activity, controller);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        startServices(activity.getApplication());
        // On a first run the splash asks to agree to the user agreement: the start agrees, as a new user would.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int agree = activity.getResources().getIdentifier("tv_agreement_agree", "id", activity.getPackageName());
        if (dialog != null && dialog.isShowing() && agree != 0 && dialog.findViewById(agree) != null) {
            System.out.println("agreed to the first-run agreement");
            dialog.findViewById(agree).performClick();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        return activity;
    }

    /** The services that the app has started run, as on a phone (the IM service hands on the chat rooms' messages). */
    @SuppressWarnings("unchecked")
    static void startServices(Application app) throws ClassNotFoundException {
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (service.getComponent() != null) {
                System.out.println("service: " + service.getComponent().getClassName());
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            }
        }
    }
}
