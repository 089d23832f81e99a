package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a PNG into an album folder of the app's pictures and returns its path ("" when it fails).
 */
public class ImageSaver {

    public static String saveBitmap(String album, Bitmap bitmap) {
        File base = AppContextHolder.getApp().getExternalFilesDir("Pictures");
        if (base == null) {
            base = new File(AppContextHolder.getApp().getFilesDir(), "Pictures");
        }
        File dir = new File(base, album);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
