package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvarel.app.base.common.widget.multiview.NineGridView;

/**
 * Loads the pictures of the nine-picture grids through ImageLoader2; nothing is kept in a cache
 * of its own.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoader2.loadImage(context, url, imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
