/*
 * Defers layout inflation by posting it to a main-thread handler. The inflated view, the layout id
 * and the parent then go to the callback on that thread.
 */
package com.galvarel.app.base.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates a layout after the current main-thread message, so the caller's onCreate can return
 * first, and hands the view to the listener.
 */
public class ViewInflater {

    public interface InflateFinishedListener {
        void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent);
    }

    private final LayoutInflater inflater;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewInflater(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(@LayoutRes final int resid, @Nullable final ViewGroup parent,
                        @NonNull final InflateFinishedListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With attachToRoot false, the parent only supplies the layout params and the view
                // is not added to it, so the callback decides where the view goes.
                View view = inflater.inflate(resid, parent, false);
                callback.onInflateFinished(view, resid, parent);
            }
        });
    }
}
