package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the cover picture of a picked video: its first frame as a JPEG in the app's cache. The
 * callback gets the file, or null when no frame could be read.
 */
public class ImageCompressor {

    public interface Callback {
        void onResult(File file);
    }

    public static void compress(String videoPath, Callback callback) {
        File cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                cover = new File(AppContextHolder.getContext().getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cover = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.onResult(cover);
    }
}
