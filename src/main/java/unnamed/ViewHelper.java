package unnamed;

import android.view.View;

/** Gives a settings switch the app's tap feedback (sound and vibration, as the user set them). */
public class ViewHelper {

    public static void setup(View view) {
        view.setSoundEffectsEnabled(SpUtil.getBoolean("touch_sound", true));
        view.setHapticFeedbackEnabled(SpUtil.getBoolean("touch_shock", true));
    }
}
