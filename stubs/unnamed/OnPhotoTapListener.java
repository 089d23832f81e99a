// Stand-in for PhotoView's OnPhotoTapListener (the code imports it under this name): a tap on the photo, at x and y
// as fractions (0..1) of the shown image.
package unnamed;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
