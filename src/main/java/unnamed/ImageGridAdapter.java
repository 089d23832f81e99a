package unnamed;

import android.content.Context;

import java.util.List;

/** Hands a post's picture addresses to a NineGridView and passes a tap on a picture to the FaceClickListener. */
public class ImageGridAdapter {

    private final List<String> images;
    private FaceClickListener listener;

    /** The pictures as addresses, or as PostImage entries (their url). */
    public ImageGridAdapter(Context context, List<?> images) {
        List<String> urls = new java.util.ArrayList<>();
        for (Object image : images) {
            urls.add(image instanceof PostImage ? ((PostImage) image).url : (String) image);
        }
        this.images = urls;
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
