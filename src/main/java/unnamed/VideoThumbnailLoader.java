package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the cover picture of a video the user picked (its first frame, as a JPEG in the app's cache) off the main
 * thread, and hands the file back on the main thread; null when the video gives no frame.
 */
public class VideoThumbnailLoader {

    public interface Callback {
        void onLoaded(File thumbnail);
    }

    public static void loadThumbnail(String videoPath, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File result = null;
            try {
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (frame != null) {
                    File file = new File(AppContextHolder.getApp().getCacheDir(), "video_face_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    }
                    result = file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File thumbnail = result;
            main.post(() -> callback.onLoaded(thumbnail));
        }, "video-thumbnail").start();
    }
}
