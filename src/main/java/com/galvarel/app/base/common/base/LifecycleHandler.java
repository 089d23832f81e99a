/*
 * A main-thread Handler that cleans itself up when a lifecycle owner is destroyed. Each
 * constructor binds to the main Looper, keeps the owner only through a weak reference and
 * registers as its observer. On ON_DESTROY it removes every pending message and callback and
 * unregisters, so queued work does not run after the owner ends.
 */
package com.galvarel.app.base.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public class LifecycleHandler extends Handler implements LifecycleObserver {

    /**
     * Weak, so the handler does not by itself keep the owner reachable.
     */
    private WeakReference<LifecycleOwner> mLifecycleOwner;

    public LifecycleHandler(@Nullable final Callback callback, final LifecycleOwner lifecycleOwner) {
        super(Looper.getMainLooper(), callback);
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    public LifecycleHandler(final LifecycleOwner lifecycleOwner) {
        super(Looper.getMainLooper());
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // A null token matches everything, so all queued messages and runnables are removed.
        removeCallbacksAndMessages(null);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    }
}
