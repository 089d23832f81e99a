package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Data fetched ahead for a screen, kept under an id until the screen takes it (load) and drops it
 * (remove); and the micro video urls queued for preloading. Nothing is downloaded here: a queued
 * url is only remembered, and a screen whose data was not fetched ahead gets null and loads it
 * itself.
 */
public class PreloadManager {

    private static final SparseArray<Object> RESULTS = new SparseArray<>();
    private static PreloadManager instance;

    private final Set<String> preloadUrls = new LinkedHashSet<>();

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> void load(int id, ResultCallback<T> callback) {
        callback.onResult((T) RESULTS.get(id));
    }

    @SuppressWarnings("unchecked")
    public static <T> void load(int id, PreloadCallback<T> callback) {
        callback.onResult((T) RESULTS.get(id));
    }

    public static void remove(int id) {
        RESULTS.remove(id);
    }

    public void addPreloadTask(String url) {
        if (url != null) {
            preloadUrls.add(url);
        }
    }

    public void removeAllPreloadTask() {
        preloadUrls.clear();
    }
}
