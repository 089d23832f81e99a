package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Image work beyond plain loading (ImageLoader2): the refresh header's spinning image, and the small icons of chat
 * rows (levels, badges): fetched in the background at a given size, kept in memory by URL, and the row told on the
 * main thread once its icons are in.
 */
public class ImageLoader {

    /** The icons fetched so far, by URL. */
    private static final LruCache<String, Drawable> CACHE = new LruCache<>(100);
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The icon of this URL once fetched; null before. */
    public Drawable getCachedDrawable(String url) {
        return url == null ? null : CACHE.get(url);
    }

    /** Fetches the icons, then hands the task to the callback on the main thread; a failed icon stays missing. */
    public Disposable load(final List<ImageRequest> requests, final LoadTask task, final MainThreadCallback<LoadTask> callback) {
        final AtomicBoolean disposed = new AtomicBoolean();
        final Future<?> future = EXECUTOR.submit(() -> {
            for (ImageRequest request : requests) {
                if (disposed.get()) {
                    return;
                }
                try {
                    Drawable drawable = Glide.with(context).asDrawable().load(request.url)
                            .submit(request.width, request.height).get();
                    if (drawable != null) {
                        CACHE.put(request.url, drawable);
                    }
                } catch (Exception e) {
                    // no icon for this request
                }
            }
            mainHandler.post(() -> {
                if (!disposed.get() && callback != null) {
                    callback.onMainThread(task);
                }
            });
        });
        return new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
                future.cancel(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }

    public void cancel(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** One icon to fetch: its URL and size in pixels. */
    public static class ImageRequest {
        public final String url;
        public final int width;
        public final int height;

        public ImageRequest(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    /** The chat row that waits for its icons: its text view, message and position. */
    public static class LoadTask {
        public final TextView view;
        public final ChatMsgBody body;
        public final int position;

        public LoadTask(TextView view, ChatMsgBody body, int position) {
            this.view = view;
            this.body = body;
            this.position = position;
        }
    }

    /** The animator for the refresh header's image; null without an image view. */
    public static RefreshAnimator createRefreshAnimator(Context context, ImageView imageView) {
        return imageView == null ? null : new RefreshAnimator(imageView);
    }
}
