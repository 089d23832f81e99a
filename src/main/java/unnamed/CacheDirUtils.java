package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/** Where the image loader keeps its disk cache. */
public class CacheDirUtils {

    public static File getImageCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }
}
