package unnamed;

import android.graphics.Rect;

/**
 * Stand-in for lib_zxing's camera.CameraManager as the app imports it. No camera is ever opened here, so there is no
 * instance: getInstance() answers null, as before the scanner's camera starts.
 */
public final class CameraManager {
    private static CameraManager instance;
    private Rect framingRect;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public Rect getFramingRect() {
        return framingRect;
    }
}
