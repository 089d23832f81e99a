package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Image work beyond plain loading (ImageLoader2): the refresh header's spinning image. */
public class ImageLoader {

    /** The animator for the refresh header's image; null without an image view. */
    public static RefreshAnimator createRefreshAnimator(Context context, ImageView imageView) {
        return imageView == null ? null : new RefreshAnimator(imageView);
    }
}
