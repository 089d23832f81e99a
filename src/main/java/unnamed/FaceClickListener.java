package unnamed;

/** Told which image of a post's image grid was tapped (index into the image list). */
public interface FaceClickListener {
    void onFaceClick(int index);
}
