package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hears a download's progress and its end: the downloaded result, or the error. With an owner,
 * nothing is delivered once the owner is destroyed.
 */
public abstract class DownloadCallback<T> {

    private final LifecycleOwner owner;

    public DownloadCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** False once the owner is destroyed. */
    public boolean isActive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    public abstract void onProgress(DownloadProgress progress);

    public abstract void onSuccess(T result);

    public abstract void onFailed(int errorCode, String message);
}
