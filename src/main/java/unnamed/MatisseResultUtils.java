package unnamed;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The media a picker screen hands back: the picked files' paths (Matisse's "extra_result_selection_path") and an Item each. */
public class MatisseResultUtils {

    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<String> obtainPaths(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }

    /** One Item per picked path: its MIME type from the file name, its size from the file. */
    public static List<Item> obtainItems(Intent data) {
        List<Item> items = new ArrayList<>();
        for (String path : obtainPaths(data)) {
            String name = new File(path).getName();
            String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
            items.add(new Item(0, mimeType == null ? "" : mimeType, new File(path).length(), 0));
        }
        return items;
    }
}
