package unnamed;

import android.content.Context;

import java.util.List;

/** Hands a post's picture addresses to a NineGridView and passes a tap on a picture to the FaceClickListener. */
public class ImageGridAdapter {

    private final List<String> images;
    private FaceClickListener listener;

    public ImageGridAdapter(Context context, List<String> images) {
        this.images = images;
    }

    public void setListener(FaceClickListener listener) {
        this.listener = listener;
    }

    public List<String> getImages() {
        return images;
    }

    public void onImageClick(int index) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}
