package unnamed;

/** A placeholder skeleton shown over a view while its content loads. */
public interface SkeletonScreen {

    void show();

    void hide();
}
