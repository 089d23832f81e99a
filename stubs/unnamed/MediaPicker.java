// Stand-in for the gallery picker (the media picker SDK): there is no gallery here, so a pick answers cancel
// unless a test has handed over files with handOver; then it gives up to the allowed number of them.
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPicker {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final List<String> handedOver = new ArrayList<>();

    /** Files for the next pick (a test's own call). */
    public static void handOver(List<String> paths) {
        handedOver.clear();
        handedOver.addAll(paths);
    }

    public static void pick(Context context, int max, int type, PickerCallback callback) {
        if (handedOver.isEmpty()) {
            callback.cancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        String mimeType = type == TYPE_VIDEO ? "video/mp4" : "image/jpeg";
        for (int i = 0; i < handedOver.size() && i < max; i++) {
            File file = new File(handedOver.get(i));
            paths.add(file.getPath());
            uris.add(Uri.fromFile(file));
            items.add(new Item(i + 1, mimeType, file.length(), 0));
        }
        handedOver.clear();
        callback.onSelected(paths, uris, items);
    }

    public static void pick(Context context, int max, PickerCallback callback) {
        pick(context, max, TYPE_IMAGE, callback);
    }

    public static void pickImages(Context context, int max, PickerCallback callback) {
        pick(context, max, TYPE_IMAGE, callback);
    }

    public static void open(Context context, int max, PickerCallback callback) {
        pick(context, max, TYPE_IMAGE, callback);
    }

    public static void pickVideo(Context context, int max, PickerCallback callback) {
        pick(context, max, TYPE_VIDEO, callback);
    }
}
