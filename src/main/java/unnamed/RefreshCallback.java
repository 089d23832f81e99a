package unnamed;

/** Told by HorizontalRefreshLayout how far the list was pulled past its end (pixels), while pulling and on release. */
public interface RefreshCallback {

    void onPull(long pullDelta);

    void onRefresh(long pullDelta);
}
