package unnamed;

import com.bumptech.glide.Glide;

/** Empties the image loader's disk cache (call off the main thread). */
public class ImageCacheUtils {

    public static void clear() {
        Glide.get(ResourceUtils.getAppContext()).clearDiskCache();
    }
}
