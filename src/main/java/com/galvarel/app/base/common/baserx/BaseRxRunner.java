package com.galvarel.app.base.common.baserx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.MainThreadCallback;
import unnamed.SubThreadTask;

/**
 * Runs a task on an io thread and hands its result (null included) to the callback on the main
 * thread. An exception in the task is printed and the callback is not called.
 */
public class BaseRxRunner {

    public static <T> void run(final SubThreadTask<T> task, final MainThreadCallback<T> callback) {
        Schedulers.io().scheduleDirect(() -> {
            final T result;
            try {
                result = task.onSubThread();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (callback != null) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onMainThread(result));
            }
        });
    }

    public static <T> void execute(SubThreadTask<T> task, MainThreadCallback<T> callback) {
        run(task, callback);
    }

    public static <T> void runAsync(SubThreadTask<T> task, MainThreadCallback<T> callback) {
        run(task, callback);
    }
}
