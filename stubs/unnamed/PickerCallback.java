// Stand-in for the gallery picker's result callback (the media picker SDK): told the picked files' paths, uris
// and items, or cancel when nothing was picked.
package unnamed;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public interface PickerCallback {

    /** The picker calls this; it hands on to onPicked unless a caller overrides it. */
    default void onSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items) {
        onPicked(paths, uris, items);
    }

    default void onPicked(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items) {
    }

    void cancel();
}
