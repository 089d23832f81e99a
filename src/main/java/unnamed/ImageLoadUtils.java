/*
 * Passes a load with a placeholder on to ImageLoader2, which also shows it on error.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoadUtils {

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        ImageLoader2.load(context, url, view, placeholder);
    }
}
