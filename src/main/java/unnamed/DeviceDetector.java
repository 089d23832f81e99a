/*
 * Reads three Build fields, matches them against emulator and test-build marks, reports the values
 * and the verdict to the listener, and returns the verdict.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** Tells an emulator or a rooted test device from a phone by the build's marks. */
public class DeviceDetector {

    public interface Listener {
        void onMessage(String msg);
    }

    public static boolean isSuspect(Context context, Listener listener) {
        // String.valueOf turns a null field into "null", so the checks below never meet null.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        boolean suspect = fingerprint.startsWith("generic")
                || fingerprint.contains("test-keys")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
        // The listener is called on every check, so it must not be null.
        listener.onMessage("fingerprint=" + fingerprint + " model=" + model + " hardware=" + hardware + " suspect=" + suspect);
        return suspect;
    }
}
